/*
 * Single-method interface for passing around an operation with no arguments and no result.
 */
package com.lansarel.bobjumper.utility;

public interface Action {
    void action();
}
