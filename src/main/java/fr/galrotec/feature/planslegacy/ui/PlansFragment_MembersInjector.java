/*
 * Fills the plansTracker field of a PlansFragment. injectMembers takes one tracker from the
 * provider per call and writes it through injectPlansTracker, which is static so a tracker
 * obtained elsewhere can be set the same way.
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
public final class PlansFragment_MembersInjector implements MembersInjector<PlansFragment> {
  private final Provider<PlansTracker> plansTrackerProvider;

  private PlansFragment_MembersInjector(Provider<PlansTracker> plansTrackerProvider) {
    this.plansTrackerProvider = plansTrackerProvider;
  }

  @Override
  public void injectMembers(PlansFragment instance) {
    // One provider call per injection; whether repeated injections share a tracker depends on the
    // provider.
    injectPlansTracker(instance, plansTrackerProvider.get());
  }

  public static MembersInjector<PlansFragment> create(Provider<PlansTracker> plansTrackerProvider) {
    return new PlansFragment_MembersInjector(plansTrackerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.planslegacy.ui.PlansFragment.plansTracker")
  public static void injectPlansTracker(PlansFragment instance, PlansTracker plansTracker) {
    // Written directly, so the plansTracker field must stay visible to this package.
    instance.plansTracker = plansTracker;
  }
}
