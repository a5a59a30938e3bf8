/*
 * Supplies the IntPreference qualified as CompletedOnboardingVersion, reading from the
 * SharedPreferences handed in through its provider. It is the counterpart of the new-feature
 * version binding. The qualifier string on the class is what keeps these two IntPreference
 * bindings apart, since they share one type.
 */
package fr.galrotec.app.android.onboarding.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.app.android.onboarding.di.OnboardingModule.CompletedOnboardingVersion")
@DaggerGenerated
public final class OnboardingModule_ProvideCompletedOnboardingVersionFactory implements Factory<IntPreference> {
    private final Provider<SharedPreferences> prefsProvider;

    private OnboardingModule_ProvideCompletedOnboardingVersionFactory(
            Provider<SharedPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public IntPreference get() {
        // Each call resolves the preferences again and asks the module for a preference. The
        // Singleton scope metadata means the component, not this method, reuses the result.
        return provideCompletedOnboardingVersion(prefsProvider.get());
    }

    public static OnboardingModule_ProvideCompletedOnboardingVersionFactory create(
            Provider<SharedPreferences> prefsProvider) {
        return new OnboardingModule_ProvideCompletedOnboardingVersionFactory(prefsProvider);
    }

    public static IntPreference provideCompletedOnboardingVersion(SharedPreferences prefs) {
        return Preconditions.checkNotNullFromProvides(OnboardingModule.INSTANCE.provideCompletedOnboardingVersion(prefs));
    }
}
