/*
 * Fills the tracker field of a PlansLineSearchFragment. injectMembers takes one PlansTracker from
 * the provider per call and writes it through injectTracker, whose static form also accepts a
 * tracker built elsewhere.
 */
package fr.galrotec.feature.planslegacy.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.planslegacy.tracker.PlansTracker;

@QualifierMetadata
@DaggerGenerated
public final class PlansLineSearchFragment_MembersInjector implements MembersInjector<PlansLineSearchFragment> {
  private final Provider<PlansTracker> trackerProvider;

  private PlansLineSearchFragment_MembersInjector(Provider<PlansTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(PlansLineSearchFragment instance) {
    // One provider call per injection; sharing between fragments depends on what the provider
    // returns.
    injectTracker(instance, trackerProvider.get());
  }

  public static MembersInjector<PlansLineSearchFragment> create(
      Provider<PlansTracker> trackerProvider) {
    return new PlansLineSearchFragment_MembersInjector(trackerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.planslegacy.ui.PlansLineSearchFragment.tracker")
  public static void injectTracker(PlansLineSearchFragment instance, PlansTracker tracker) {
    // Plain field write, so tracker must remain visible to this package.
    instance.tracker = tracker;
  }
}
