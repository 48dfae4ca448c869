/*
 * Holds a single public text field for serialization.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

public class SomeRequest {
    public String text;
}
