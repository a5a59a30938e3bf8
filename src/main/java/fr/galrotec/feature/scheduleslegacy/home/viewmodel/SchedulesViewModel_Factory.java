/*
 * Builds SchedulesViewModel objects from two injected providers, one for a FineGeoLocationManager
 * and one for a BooleanPreference. create wraps the providers, and each get call pulls one value
 * from each provider and hands them to newInstance, which calls the constructor directly. The
 * qualifier in the metadata means a dependency is requested through that qualifier rather than by
 * its plain type.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.location.FineGeoLocationManager;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.scheduleslegacy.SchedulesModule.ShouldShowGeolocationReminder")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesViewModel_Factory implements Factory<SchedulesViewModel> {
  private final Provider<FineGeoLocationManager> fineGeoLocationManagerProvider;

  // Supplies the BooleanPreference passed second to the view model; any qualifier on it must match
  // the binding that is wired in.
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  // Private, so create is the only way to build this factory.
  private SchedulesViewModel_Factory(
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    this.fineGeoLocationManagerProvider = fineGeoLocationManagerProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
  }

  @Override
  public SchedulesViewModel get() {
    // The location manager provider is asked first. If it throws, the preference provider is not
    // asked and no view model is built. Each call returns a new view model.
    return newInstance(fineGeoLocationManagerProvider.get(), booleanPreferenceProvider.get());
  }

  public static SchedulesViewModel_Factory create(
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    return new SchedulesViewModel_Factory(fineGeoLocationManagerProvider, booleanPreferenceProvider);
  }

  // Static path for callers that already hold both values; argument order matches the constructor
  // and bypasses the providers.
  public static SchedulesViewModel newInstance(FineGeoLocationManager fineGeoLocationManager,
      BooleanPreference booleanPreference) {
    return new SchedulesViewModel(fineGeoLocationManager, booleanPreference);
  }
}
