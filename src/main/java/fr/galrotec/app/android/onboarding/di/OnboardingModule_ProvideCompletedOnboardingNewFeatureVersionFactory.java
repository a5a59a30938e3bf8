/*
 * Exposes the IntPreference qualified as CompletedOnboardingNewFeatureVersion, backed by the app's
 * SharedPreferences, as a Singleton-scoped Dagger binding. get() fetches the preferences from its
 * provider and delegates to the static method. That method calls the provider method on
 * OnboardingModule's single INSTANCE.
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
@QualifierMetadata("fr.galrotec.app.android.onboarding.di.OnboardingModule.CompletedOnboardingNewFeatureVersion")
@DaggerGenerated
public final class OnboardingModule_ProvideCompletedOnboardingNewFeatureVersionFactory implements Factory<IntPreference> {
    private final Provider<SharedPreferences> prefsProvider;

    private OnboardingModule_ProvideCompletedOnboardingNewFeatureVersionFactory(
            Provider<SharedPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public IntPreference get() {
        return provideCompletedOnboardingNewFeatureVersion(prefsProvider.get());
    }

    public static OnboardingModule_ProvideCompletedOnboardingNewFeatureVersionFactory create(
            Provider<SharedPreferences> prefsProvider) {
        return new OnboardingModule_ProvideCompletedOnboardingNewFeatureVersionFactory(prefsProvider);
    }

    public static IntPreference provideCompletedOnboardingNewFeatureVersion(SharedPreferences prefs) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a missing preference fails at injection time rather than at its first use.
        return Preconditions.checkNotNullFromProvides(OnboardingModule.INSTANCE.provideCompletedOnboardingNewFeatureVersion(prefs));
    }
}
