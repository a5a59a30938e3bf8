/*
 * Constructs SchedulesAccountIncentiveDialogViewModel with a SchedulesTracker taken from its
 * provider. get fetches the tracker on each call, and newInstance makes the constructor call.
 */
package fr.galrotec.feature.schedules.favorite.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.schedules.tracker.SchedulesTracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesAccountIncentiveDialogViewModel_Factory implements Factory<SchedulesAccountIncentiveDialogViewModel> {
  private final Provider<SchedulesTracker> trackerProvider;

  public SchedulesAccountIncentiveDialogViewModel_Factory(
      Provider<SchedulesTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SchedulesAccountIncentiveDialogViewModel get() {
    // Every get builds a new view model. Any reuse across configuration changes is left to
    // whatever holds the returned instance.
    return newInstance(trackerProvider.get());
  }

  public static SchedulesAccountIncentiveDialogViewModel_Factory create(
      Provider<SchedulesTracker> trackerProvider) {
    return new SchedulesAccountIncentiveDialogViewModel_Factory(trackerProvider);
  }

  /**
   * This method is static so that code already holding a tracker can build the view model without
   * a provider.
   */
  public static SchedulesAccountIncentiveDialogViewModel newInstance(SchedulesTracker tracker) {
    return new SchedulesAccountIncentiveDialogViewModel(tracker);
  }
}
