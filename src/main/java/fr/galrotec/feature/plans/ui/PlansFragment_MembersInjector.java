/*
 * Fills the plansTracker field of a PlansFragment. create keeps the tracker provider, and
 * injectMembers resolves it and passes the result to the static injectPlansTracker helper.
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
public final class PlansFragment_MembersInjector implements MembersInjector<PlansFragment> {
  private final Provider<PlansTracker> plansTrackerProvider;

  public PlansFragment_MembersInjector(Provider<PlansTracker> plansTrackerProvider) {
    this.plansTrackerProvider = plansTrackerProvider;
  }

  public static MembersInjector<PlansFragment> create(
      Provider<PlansTracker> plansTrackerProvider) {
    return new PlansFragment_MembersInjector(plansTrackerProvider);
  }

  @Override
  public void injectMembers(PlansFragment instance) {
    injectPlansTracker(instance, plansTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.plans.ui.PlansFragment.plansTracker")
  public static void injectPlansTracker(PlansFragment instance, PlansTracker plansTracker) {
    // Plain field assignment, so the field cannot be private; being static, the helper can set the
    // tracker without an injector instance.
    instance.plansTracker = plansTracker;
  }
}
