/*
 * Tests whether a value lies strictly between two bounds, both excluded.
 */
package fr.bramero.mobile.tools.utils;

public class PrimitiveUtils {

    public static boolean isBeetweenNotInclusive(int value, int borneInf, int borneSup) {
        return borneInf < value && value < borneSup;
    }
}
