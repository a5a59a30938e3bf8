/*
 * Fills AlertConsentActivity's injected fields from two providers: the PermissionManager field
 * that the activity inherits from BaseActivity, and the activity's own AlertTracker field.
 */
package fr.galrotec.feature.user.alerts.ui.consent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.user.alerts.tracker.AlertTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AlertConsentActivity_MembersInjector implements MembersInjector<AlertConsentActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AlertTracker> alertTrackerProvider;

  public AlertConsentActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<AlertTracker> alertTrackerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.alertTrackerProvider = alertTrackerProvider;
  }

  public static MembersInjector<AlertConsentActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AlertTracker> alertTrackerProvider) {
    return new AlertConsentActivity_MembersInjector(permissionManagerProvider, alertTrackerProvider);}

  @Override
  public void injectMembers(AlertConsentActivity instance) {
    // The superclass field is set first through BaseActivity's injector, then this class's own
    // field. Each injectMembers call asks both providers again, so whether the same objects are
    // reused depends on the providers.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAlertTracker(instance, alertTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.user.alerts.ui.consent.AlertConsentActivity.alertTracker")
  public static void injectAlertTracker(AlertConsentActivity instance, AlertTracker alertTracker) {
    instance.alertTracker = alertTracker;
  }
}
