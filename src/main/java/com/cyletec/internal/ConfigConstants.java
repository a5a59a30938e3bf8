/*
 * Holds two string constants. The private constructor keeps the class from being instantiated.
 */
package com.cyletec.internal;

/**
 * Holds static configuration values.
 */
@Deprecated
public final class ConfigConstants {

    public static final String PRIMARY_VALUE = "rgdpsbsqfzcssqamzkik";
    public static final String SECONDARY_VALUE = "fboouflrduqdceswfnjg";

    private ConfigConstants() {
    }
}
