/*
 * Fills the tracker field of a TrafficLineSituationsFragment for Dagger. injectMembers takes one
 * tracker from the provider per call and hands it to the static injectTracker, which assigns the
 * field directly, so that field must be visible from this package.
 */
package fr.galrotec.feature.traffic.list.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.traffic.list.tracker.TrafficListTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrafficLineSituationsFragment_MembersInjector implements MembersInjector<TrafficLineSituationsFragment> {
  private final Provider<TrafficListTracker> trackerProvider;

  public TrafficLineSituationsFragment_MembersInjector(
      Provider<TrafficListTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TrafficLineSituationsFragment> create(
      Provider<TrafficListTracker> trackerProvider) {
    return new TrafficLineSituationsFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(TrafficLineSituationsFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.traffic.list.ui.TrafficLineSituationsFragment.tracker")
  public static void injectTracker(TrafficLineSituationsFragment instance,
      TrafficListTracker tracker) {
    // Overwrites any tracker already set, so injecting twice replaces the earlier instance.
    instance.tracker = tracker;
  }
}
