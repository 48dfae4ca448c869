/*
 * Names one of two sides, left or right.
 */
package com.lansarel.bobjumper.actors;

public enum Location {LEFT, RIGHT}
