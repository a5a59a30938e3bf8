/*
 * Builds UserConsentsToUiModelsConverter instances for Dagger from a single BooleanPreference,
 * which the metadata marks with the privacy-tracking-analytics qualifier. get() reads the
 * preference from the provider on each call and passes it to newInstance. newInstance calls the
 * constructor directly, so each get() returns a new converter.
 */
package fr.galrotec.feature.consent.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

@DaggerGenerated
@QualifierMetadata("fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserConsentsToUiModelsConverter_Factory implements Factory<UserConsentsToUiModelsConverter> {
  private final Provider<BooleanPreference> preferenceProvider;

  private UserConsentsToUiModelsConverter_Factory(
      Provider<BooleanPreference> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public UserConsentsToUiModelsConverter get() {
    return newInstance(preferenceProvider.get());
  }

  public static UserConsentsToUiModelsConverter_Factory create(
      Provider<BooleanPreference> preferenceProvider) {
    return new UserConsentsToUiModelsConverter_Factory(preferenceProvider);
  }

  // Static, so a ready preference can be passed without a provider; the argument is not
  // null-checked.
  public static UserConsentsToUiModelsConverter newInstance(BooleanPreference preference) {
    return new UserConsentsToUiModelsConverter(preference);
  }
}
