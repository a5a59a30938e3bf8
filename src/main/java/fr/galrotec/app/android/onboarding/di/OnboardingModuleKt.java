/*
 * Holds onboarding constants: the user-type and new-feature onboarding version numbers, both 3,
 * and a log tag.
 */
package fr.galrotec.app.android.onboarding.di;

import org.jetbrains.annotations.NotNull;

public final class OnboardingModuleKt {
    public static final int ONBOARDING_USER_TYPE_VERSION = 3;
    public static final int ONBOARDING_NEW_FEATURE_VERSION = 3;
    @NotNull
    public static final String ONBOARDING_LOG_TAG = "[ONBOARDING]";
}
