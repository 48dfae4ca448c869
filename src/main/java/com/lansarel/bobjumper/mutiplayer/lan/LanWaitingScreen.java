/*
 * Declares an empty class that has no fields or methods.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

public class LanWaitingScreen {}
