/*
 * Builds SchedulesViewModel from a FineGeoLocationManager and a BooleanPreference, both held as
 * providers and resolved on each get() call. The BooleanPreference is the one qualified as
 * ShouldShowGeolocationReminder, as the qualifier metadata records. The graph must therefore pass
 * the provider bound under that qualifier, not an unqualified BooleanPreference.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.location.FineGeoLocationManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.schedules.SchedulesModule.ShouldShowGeolocationReminder")
@DaggerGenerated
public final class SchedulesViewModel_Factory implements Factory<SchedulesViewModel> {
  private final Provider<FineGeoLocationManager> fineGeoLocationManagerProvider;

  /**
   * Despite its generic name, this provider must supply the ShouldShowGeolocationReminder
   * preference; newInstance names the matching parameter shouldShowGeolocationReminder.
   */
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  public SchedulesViewModel_Factory(Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    this.fineGeoLocationManagerProvider = fineGeoLocationManagerProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
  }

  @Override
  public SchedulesViewModel get() {
    // Builds a new view model per call; the preference object is taken from the provider each time
    // and is not cached here.
    return newInstance(fineGeoLocationManagerProvider.get(), booleanPreferenceProvider.get());
  }

  public static SchedulesViewModel_Factory create(
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    return new SchedulesViewModel_Factory(fineGeoLocationManagerProvider, booleanPreferenceProvider);
  }

  public static SchedulesViewModel newInstance(FineGeoLocationManager fineGeoLocationManager,
      BooleanPreference shouldShowGeolocationReminder) {
    return new SchedulesViewModel(fineGeoLocationManager, shouldShowGeolocationReminder);
  }
}
