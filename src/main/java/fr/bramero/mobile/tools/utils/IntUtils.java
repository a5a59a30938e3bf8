/*
 * Static integer helpers: a plain comparison and a null-to-zero unboxing.
 */
package fr.bramero.mobile.tools.utils;

/** Integer helpers. */
public final class IntUtils {

    private IntUtils() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /** value, 0 for null. */
    public static int defaultIfNull(Integer value) {
        // Unboxing a null Integer would throw, hence the check.
        return value == null ? 0 : value;
    }
}
