/*
 * Sets the alertTracker field of a LineAlertCreationFragment from a provider held since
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
public final class LineAlertCreationFragment_MembersInjector implements MembersInjector<LineAlertCreationFragment> {
  private final Provider<AlertTracker> alertTrackerProvider;

  public LineAlertCreationFragment_MembersInjector(
      Provider<AlertTracker> alertTrackerProvider) {
    this.alertTrackerProvider = alertTrackerProvider;
  }

  public static MembersInjector<LineAlertCreationFragment> create(
      Provider<AlertTracker> alertTrackerProvider) {
    return new LineAlertCreationFragment_MembersInjector(alertTrackerProvider);
  }

  @Override
  public void injectMembers(LineAlertCreationFragment instance) {
    injectAlertTracker(instance, alertTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.user.alerts.ui.edit.LineAlertCreationFragment.alertTracker")
  public static void injectAlertTracker(LineAlertCreationFragment instance,
      AlertTracker alertTracker) {
    // The direct write means alertTracker must stay visible from this package, or this assignment
    // stops compiling.
    instance.alertTracker = alertTracker;
  }
}
