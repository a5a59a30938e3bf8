/*
 * Supplies the BooleanPreference qualified by IsPrivacyTrackingPerformance to Dagger. get resolves
 * a SharedPreferences from its provider and hands it to providePrivacyPerformance. That method
 * delegates to PrivacyPreferenceModule.Companion and rejects a null result. The binding is marked
 * Singleton-scoped, but this class holds no cached value, so each get invokes the module method
 * afresh.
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
@QualifierMetadata("fr.galrotec.library.privacy.data.IsPrivacyTrackingPerformance")
@DaggerGenerated
public final class PrivacyPreferenceModule_Companion_ProvidePrivacyPerformanceFactory implements Factory<BooleanPreference> {
    private final Provider<SharedPreferences> sharedPreferences;

    private PrivacyPreferenceModule_Companion_ProvidePrivacyPerformanceFactory(Provider<SharedPreferences> sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public BooleanPreference get() {
        return providePrivacyPerformance(this.sharedPreferences.get());
    }

    public static PrivacyPreferenceModule_Companion_ProvidePrivacyPerformanceFactory create(Provider<SharedPreferences> sharedPreferences) {
        return new PrivacyPreferenceModule_Companion_ProvidePrivacyPerformanceFactory(sharedPreferences);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
     * callers never receive null from here.
     */
    public static BooleanPreference providePrivacyPerformance(SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(PrivacyPreferenceModule.Companion.providePrivacyPerformance(sharedPreferences));
    }
}
