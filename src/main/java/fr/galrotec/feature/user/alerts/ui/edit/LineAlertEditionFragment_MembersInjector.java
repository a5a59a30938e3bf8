/*
 * Sets the alertTracker field of a LineAlertEditionFragment from a provider held since
 * construction. injectMembers asks the provider for a value on each call, so the provider decides
 * whether instances share one tracker. The static injectAlertTracker assigns the field alone, so
 * other injectors can reuse it.
 */
package fr.galrotec.feature.user.alerts.ui.edit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.user.alerts.tracker.AlertTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LineAlertEditionFragment_MembersInjector implements MembersInjector<LineAlertEditionFragment> {
  private final Provider<AlertTracker> alertTrackerProvider;

  public LineAlertEditionFragment_MembersInjector(
      Provider<AlertTracker> alertTrackerProvider) {
    this.alertTrackerProvider = alertTrackerProvider;
  }

  public static MembersInjector<LineAlertEditionFragment> create(
      Provider<AlertTracker> alertTrackerProvider) {
    return new LineAlertEditionFragment_MembersInjector(alertTrackerProvider);
  }

  @Override
  public void injectMembers(LineAlertEditionFragment instance) {
    injectAlertTracker(instance, alertTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.user.alerts.ui.edit.LineAlertEditionFragment.alertTracker")
  public static void injectAlertTracker(LineAlertEditionFragment instance,
      AlertTracker alertTracker) {
    // The direct write means alertTracker must stay visible from this package, or this assignment
    // stops compiling.
    instance.alertTracker = alertTracker;
  }
}
