package fr.bramero.mobile.tools.utils;

import java.text.Normalizer;

/** Text helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** text with its first letter in upper case ("" for null or empty). */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) return "";
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** text without its accents (é gives e). */
    public static String removeAccents(String text) {
        return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
    }
}
