/*
 * Records the local minute and the 24-hour hour (0 to 23) once, at construction; the getters never
 * refresh those values.
 */
package com.lansarel.bobjumper.utility;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateCalendar {


    private int minutes;
    private int hours;

    public int getMinutes() {
        return minutes;
    }

    public int getHours() {
        return hours;
    }


    public DateCalendar() {

        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        minutes = calendar.get(Calendar.MINUTE);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
    }
}
