/*
 * Holds three private height constants, 50, 100 and 250, in ascending order.
 */
package fr.galrotec.library.advertising.data.datasource;

public final class DisplayAdsDataSourceKt {
    private static final int smallHeight = 50;
    private static final int mediumHeight = 100;
    private static final int largeHeight = 250;
}
