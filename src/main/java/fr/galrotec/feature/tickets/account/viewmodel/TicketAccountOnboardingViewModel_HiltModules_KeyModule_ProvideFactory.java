/*
 * Dagger factory for the key-set entry of the onboarding view model; it delegates to
 * KeyModule.provide and boxes the result, which is always true.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TicketAccountOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The holder class is loaded only on the first create call, so the single factory instance is
     * built lazily and shared by every caller.
     */
    private static final class SingletonHolder {
        static final TicketAccountOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketAccountOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    public static TicketAccountOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static boolean provide() {
        return TicketAccountOnboardingViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the primitive true from provide, because Factory returns an object.
        return Boolean.valueOf(provide());
    }
}
