/*
 * Fills the tracker field of a PlansLineSearchFragment from a PlansTracker provider. injectMembers
 * resolves the provider on each call and hands the result to injectTracker.
 */
package fr.galrotec.feature.plans.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.plans.tracker.PlansTracker;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PlansLineSearchFragment_MembersInjector implements MembersInjector<PlansLineSearchFragment> {
  private final Provider<PlansTracker> plansTrackerProvider;

  public PlansLineSearchFragment_MembersInjector(Provider<PlansTracker> plansTrackerProvider) {
    this.plansTrackerProvider = plansTrackerProvider;
  }

  public static MembersInjector<PlansLineSearchFragment> create(
      Provider<PlansTracker> plansTrackerProvider) {
    return new PlansLineSearchFragment_MembersInjector(plansTrackerProvider);
  }

  @Override
  public void injectMembers(PlansLineSearchFragment instance) {
    injectTracker(instance, plansTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.plans.ui.PlansLineSearchFragment.tracker")
  public static void injectTracker(PlansLineSearchFragment instance, PlansTracker tracker) {
    // The target field is named tracker, not plansTracker as in PlansFragment, and the signature
    // annotation above records that name. Assignment is direct, so the field cannot be private.
    instance.tracker = tracker;
  }
}
