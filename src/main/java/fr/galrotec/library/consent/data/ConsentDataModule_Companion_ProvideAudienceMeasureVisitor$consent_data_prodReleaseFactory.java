/*
 * Dagger factory for the BooleanPreference qualified as AudienceMeasureVisitor. get() takes
 * SharedPreferences from its provider and hands it to the companion's provide method through the
 * static helper. The Singleton scope metadata tells the component to wrap this factory so it
 * reuses one result rather than building a new preference for each request.
 */
package fr.galrotec.library.consent.data;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.consent.data.ConsentDataModule.AudienceMeasureVisitor")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConsentDataModule_Companion_ProvideAudienceMeasureVisitor$consent_data_prodReleaseFactory implements Factory<BooleanPreference> {
  // The SharedPreferences value is read from this provider only when get() runs, not when the
  // factory is created.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private ConsentDataModule_Companion_ProvideAudienceMeasureVisitor$consent_data_prodReleaseFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideAudienceMeasureVisitor$consent_data_prodRelease(sharedPreferencesProvider.get());
  }

  public static ConsentDataModule_Companion_ProvideAudienceMeasureVisitor$consent_data_prodReleaseFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConsentDataModule_Companion_ProvideAudienceMeasureVisitor$consent_data_prodReleaseFactory(sharedPreferencesProvider);
  }

  public static BooleanPreference provideAudienceMeasureVisitor$consent_data_prodRelease(
      SharedPreferences sharedPreferences) {
    // If the companion method returns null, the NullPointerException is thrown here, at provision
    // time, rather than later when the preference is first used.
    return Preconditions.checkNotNullFromProvides(ConsentDataModule.Companion.provideAudienceMeasureVisitor$consent_data_prodRelease(sharedPreferences));
  }
}
