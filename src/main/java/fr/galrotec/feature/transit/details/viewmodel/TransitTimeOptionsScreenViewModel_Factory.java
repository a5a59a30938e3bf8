/*
 * Builds TransitTimeOptionsScreenViewModel for Dagger from a single TransitTracker. create()
 * stores the provider, and get() asks it for a tracker and passes it to newInstance(), which calls
 * the constructor.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.analytics.TransitTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitTimeOptionsScreenViewModel_Factory implements Factory<TransitTimeOptionsScreenViewModel> {
  private final Provider<TransitTracker> transitTrackerProvider;

  private TransitTimeOptionsScreenViewModel_Factory(Provider<TransitTracker> transitTrackerProvider) {
    this.transitTrackerProvider = transitTrackerProvider;
  }

  @Override
  public TransitTimeOptionsScreenViewModel get() {
    // The tracker is requested on every call, and each call returns a new view model.
    return newInstance(transitTrackerProvider.get());
  }

  public static TransitTimeOptionsScreenViewModel_Factory create(
      Provider<TransitTracker> transitTrackerProvider) {
    return new TransitTimeOptionsScreenViewModel_Factory(transitTrackerProvider);
  }

  /**
   * Can be used without Dagger, for example with a tracker built by hand.
   */
  public static TransitTimeOptionsScreenViewModel newInstance(TransitTracker transitTracker) {
    return new TransitTimeOptionsScreenViewModel(transitTracker);
  }
}
