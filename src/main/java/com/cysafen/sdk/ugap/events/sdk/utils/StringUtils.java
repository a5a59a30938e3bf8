/*
 * Cuts strings down to a maximum length, with preset limits of 16, 256 and 1024 characters.
 */
package com.cysafen.sdk.ugap.events.sdk.utils;

public class StringUtils {

    public static int BIG_TRUNCATE_LEN = 1024;

    public static int LITTLE_TRUNCATE_LEN = 16;

    public static int TRUNCATE_LEN = 256;

    public static String truncate(String textToCut, int maxLength) {
        // Keeps the first maxLength characters, so "abcdef" with 4 gives "abcd" and with 10 comes
        // back unchanged; a null text throws.
        return textToCut.length() > maxLength ? textToCut.substring(0, maxLength) : textToCut;
    }

    public static String truncate(String textToCut) {
        return truncate(textToCut, BIG_TRUNCATE_LEN);
    }
}
