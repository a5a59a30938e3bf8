/*
 * Defines four compile-time String constants; classes that use them copy the values in when
 * compiled, so changing a value requires recompiling those classes.
 */
package com.cysafen.sdk.ugap.states;

import org.jetbrains.annotations.NotNull;

public final class StateSDKReadyKt {
    @NotNull
    public static final String ecTag = "EC";
    @NotNull
    public static final String eseTag = "SE";
    @NotNull
    public static final String hceTag = "HCE";
    @NotNull
    public static final String simTag = "SIM";
}
