/*
 * Supplies the BooleanPreference qualified by IsPrivacyTrackingAnalytics to Dagger. get resolves a
 * SharedPreferences from its provider and passes it to providePrivacyAnalytics. That method
 * delegates to PrivacyPreferenceModule.Companion and rejects a null result. The binding is
 * recorded as Singleton-scoped, yet this class keeps no cached value, so each get calls the module
 * method again.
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
@QualifierMetadata("fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics")
@DaggerGenerated
public final class PrivacyPreferenceModule_Companion_ProvidePrivacyAnalyticsFactory implements Factory<BooleanPreference> {
    private final Provider<SharedPreferences> sharedPreferences;

    private PrivacyPreferenceModule_Companion_ProvidePrivacyAnalyticsFactory(Provider<SharedPreferences> sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public BooleanPreference get() {
        return providePrivacyAnalytics(this.sharedPreferences.get());
    }

    public static PrivacyPreferenceModule_Companion_ProvidePrivacyAnalyticsFactory create(Provider<SharedPreferences> sharedPreferences) {
        return new PrivacyPreferenceModule_Companion_ProvidePrivacyAnalyticsFactory(sharedPreferences);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException when the module method returns null,
     * rather than handing null back to the caller.
     */
    public static BooleanPreference providePrivacyAnalytics(SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(PrivacyPreferenceModule.Companion.providePrivacyAnalytics(sharedPreferences));
    }
}
