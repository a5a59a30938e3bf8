/*
 * Linear lookups in an array of pairs. Each returns the other half of the first matching pair, or
 * null when nothing matches or the array is empty.
 */
package fr.bramero.mobile.tools.utils;

import android.util.Pair;

public class ArrayPairUtils {
    public static <T,R> R findByFirst(Pair<T, R>[] array, T search) {
        R res = null;
        final int len = array.length;
        for(int i=0 ; i<len ; i++) {
            final Pair<T, R> pair = array[i];
            // Matches with ==, that is by identity. findBySecond matches with equals instead, so
            // every second it scans must be non-null.
            if(pair.first == search) {
                res = pair.second;
                break;
            }
        }
        return res;
    }

    public static <T,R> T findBySecond(Pair<T, R>[] array, R search) {
        T res = null;
        final int len = array.length;
        for(int i=0 ; i<len ; i++) {
            final Pair<T, R> pair = array[i];
            if(pair.second.equals(search)) {
                res = pair.first;
                break;
            }
        }
        return res;
    }
}
