/*
 * Creates BottomNavigationViewModel instances for Dagger from three providers: the tracker and two
 * BooleanPreference values. The two preferences are told apart only by the
 * TooltipHomeSchedulesDisplayed and TooltipHomeTrafficDisplayed qualifiers listed in the metadata.
 * get() resolves every provider on each call and forwards the values to newInstance, which calls
 * the constructor. With no scope recorded, each get() returns a new view model.
 */
package fr.galrotec.feature.bottom.navigation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.bottom.navigation.analytics.BottomNavigationTracker;
import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata
@QualifierMetadata({"fr.galrotec.feature.bottom.navigation.BottomNavigationModule.TooltipHomeSchedulesDisplayed", "fr.galrotec.feature.bottom.navigation.BottomNavigationModule.TooltipHomeTrafficDisplayed"})
@DaggerGenerated
public final class BottomNavigationViewModel_Factory implements Factory<BottomNavigationViewModel> {
  private final Provider<BottomNavigationTracker> trackerProvider;

  // Both tooltip providers have the type BooleanPreference. Swapping them in create() would still
  // compile but would wire the schedules flag where the traffic flag belongs.
  private final Provider<BooleanPreference> homeSchedulesTooltipProvider;

  private final Provider<BooleanPreference> homeTrafficTooltipProvider;

  private BottomNavigationViewModel_Factory(Provider<BottomNavigationTracker> trackerProvider,
      Provider<BooleanPreference> homeSchedulesTooltipProvider,
      Provider<BooleanPreference> homeTrafficTooltipProvider) {
    this.trackerProvider = trackerProvider;
    this.homeSchedulesTooltipProvider = homeSchedulesTooltipProvider;
    this.homeTrafficTooltipProvider = homeTrafficTooltipProvider;
  }

  @Override
  public BottomNavigationViewModel get() {
    // The order is tracker, schedules tooltip, then traffic tooltip, which matches both
    // newInstance and the constructor.
    return newInstance(trackerProvider.get(), homeSchedulesTooltipProvider.get(), homeTrafficTooltipProvider.get());
  }

  public static BottomNavigationViewModel_Factory create(
      Provider<BottomNavigationTracker> trackerProvider,
      Provider<BooleanPreference> homeSchedulesTooltipProvider,
      Provider<BooleanPreference> homeTrafficTooltipProvider) {
    return new BottomNavigationViewModel_Factory(trackerProvider, homeSchedulesTooltipProvider, homeTrafficTooltipProvider);
  }

  public static BottomNavigationViewModel newInstance(BottomNavigationTracker tracker,
      BooleanPreference homeSchedulesTooltip, BooleanPreference homeTrafficTooltip) {
    return new BottomNavigationViewModel(tracker, homeSchedulesTooltip, homeTrafficTooltip);
  }
}
