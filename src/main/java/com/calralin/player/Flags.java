/*
 * Holds one shared boxed Boolean constant whose value is true.
 */
package com.calralin.player;

public final class Flags {

    public static final Boolean TRUE_VALUE = Boolean.valueOf(true);
}
