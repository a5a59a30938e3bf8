/*
 * Holds the return and cancel addresses handed to the payment flow, and picks between two pairs of
 * addresses using one feature flag.
 */
package fr.galrotec.library.maas.data.payment.domain;

import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior;
import fr.galrotec.library.core.featureflag.InternalFeatureFlag;

import org.jetbrains.annotations.NotNull;

public final class MaasPaymentConstantKt {


    @NotNull
    private static final String MAAS_PAYMENT_CANCEL_URL = "https://mobile-app.example/vtc/cancel";


    @NotNull
    private static final String MAAS_PAYMENT_CANCEL_URL_DEEPLINK_REDIRECTION = "https://deeplink.example/vtc/cancel";


    @NotNull
    private static final String MAAS_PAYMENT_RETURN_URL = "https://mobile-app.example/vtc/return";


    @NotNull
    private static final String MAAS_PAYMENT_RETURN_URL_DEEPLINK_REDIRECTION = "https://deeplink.example/vtc/return";


    /**
     * Evaluated once, when the class is first loaded. Toggling the flag afterwards leaves this
     * value unchanged until the process restarts.
     */
    @NotNull
    private static final String RETURN_URL = FeatureFlagRuntimeBehavior.INSTANCE.isFeatureEnabled(InternalFeatureFlag.GOOGLE_PAY_TEST) ? MAAS_PAYMENT_RETURN_URL_DEEPLINK_REDIRECTION : MAAS_PAYMENT_RETURN_URL;


    /**
     * Reads the same flag as RETURN_URL. When the flag is on, both addresses come from the
     * deep-link pair; when it is off, both come from the app pair.
     */
    @NotNull
    private static final String CANCEL_URL = FeatureFlagRuntimeBehavior.INSTANCE.isFeatureEnabled(InternalFeatureFlag.GOOGLE_PAY_TEST) ? MAAS_PAYMENT_CANCEL_URL_DEEPLINK_REDIRECTION : MAAS_PAYMENT_CANCEL_URL;

    @NotNull
    public static final String getCANCEL_URL() {
        return CANCEL_URL;
    }

    @NotNull
    public static final String getRETURN_URL() {
        return RETURN_URL;
    }
}
