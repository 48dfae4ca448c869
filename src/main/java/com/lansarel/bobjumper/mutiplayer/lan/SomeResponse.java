/*
 * Has the same single text field as SomeRequest but is a separate type.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

public class SomeResponse {
    public String text;
}
