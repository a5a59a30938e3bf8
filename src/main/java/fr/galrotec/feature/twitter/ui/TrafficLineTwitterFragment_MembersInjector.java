/*
 * Performs field injection for TrafficLineTwitterFragment. injectMembers pulls a TrafficTracker
 * from the stored provider and assigns it through injectTracker, which writes the fragment's
 * tracker field directly.
 */
package fr.galrotec.feature.twitter.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.twitter.tracker.TrafficTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TrafficLineTwitterFragment_MembersInjector implements MembersInjector<TrafficLineTwitterFragment> {
  private final Provider<TrafficTracker> trackerProvider;

  public TrafficLineTwitterFragment_MembersInjector(Provider<TrafficTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TrafficLineTwitterFragment> create(
      Provider<TrafficTracker> trackerProvider) {
    return new TrafficLineTwitterFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(TrafficLineTwitterFragment instance) {
    // A tracker is fetched at each injection, so whether instances are shared depends on the
    // provider's binding.
    injectTracker(instance, trackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.twitter.ui.TrafficLineTwitterFragment.tracker")
  public static void injectTracker(TrafficLineTwitterFragment instance, TrafficTracker tracker) {
    // Writing the field directly requires tracker to be non-private and visible within this
    // package.
    instance.tracker = tracker;
  }
}
