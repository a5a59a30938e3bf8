/*
 * Supplies the BooleanPreference qualified by IsPrivacyTrackingCrash to Dagger. get fetches
 * SharedPreferences from its provider and passes them to providePrivacyCrash. That method
 * delegates to PrivacyPreferenceModule.Companion and refuses a null result. The Singleton scope is
 * only recorded as metadata, and this class itself stores no result, so every get calls the module
 * again.
 */
package fr.galrotec.library.privacy.data;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.privacy.data.IsPrivacyTrackingCrash")
@DaggerGenerated
public final class PrivacyPreferenceModule_Companion_ProvidePrivacyCrashFactory implements Factory<BooleanPreference> {
    private final Provider<SharedPreferences> sharedPreferences;

    private PrivacyPreferenceModule_Companion_ProvidePrivacyCrashFactory(Provider<SharedPreferences> sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public BooleanPreference get() {
        return providePrivacyCrash(this.sharedPreferences.get());
    }

    public static PrivacyPreferenceModule_Companion_ProvidePrivacyCrashFactory create(Provider<SharedPreferences> sharedPreferences) {
        return new PrivacyPreferenceModule_Companion_ProvidePrivacyCrashFactory(sharedPreferences);
    }

    /**
     * A null from the module method makes checkNotNullFromProvides throw a NullPointerException
     * instead of returning null.
     */
    public static BooleanPreference providePrivacyCrash(SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(PrivacyPreferenceModule.Companion.providePrivacyCrash(sharedPreferences));
    }
}
