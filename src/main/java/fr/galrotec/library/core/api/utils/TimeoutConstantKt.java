/*
 * Default network timeouts in seconds: 15 to connect, and 30 each for write and read.
 */
package fr.galrotec.library.core.api.utils;

public final class TimeoutConstantKt {
    public static final long DEFAULT_CONNECT_TIMEOUT_IN_SECONDS = 15L;
    public static final long DEFAULT_WRITE_TIMEOUT_IN_SECONDS = 30L;
    public static final long DEFAULT_READ_TIMEOUT_IN_SECONDS = 30L;
}
