/*
 * Holds a public payment-method identifier string and two private Android package-name constants,
 * which only this class can read.
 */
package fr.galrotec.feature.tickets.payment;

import org.jetbrains.annotations.NotNull;

public final class SamsungPaymentHelperKt {
    @NotNull
    public static final String SAMSUNG_PAY = "SAMSUNG_PAY";
    @NotNull
    private static final String SAMSUNG_PAY_PACKAGE = "com.samsung.android.spay";
    @NotNull
    private static final String SAMSUNG_PAY_FRAMEWORK_PACKAGE = "com.samsung.android.spayfw";
}
