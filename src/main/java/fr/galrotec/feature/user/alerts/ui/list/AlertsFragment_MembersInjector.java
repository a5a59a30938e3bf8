/*
 * Fills the alerts fragment's navigation manager, invalid-auth-token handler and tracker fields
 * from Dagger providers. The constructor, or the equivalent create(), stores one provider per
 * field. injectMembers then pulls a value from each provider and hands it to the matching static
 * setter, which writes the field directly. The three fields are always assigned in the same order:
 * navigation manager, then handler, then tracker.
 */
package fr.galrotec.feature.user.alerts.ui.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.user.alerts.tracker.AlertTracker;
import fr.galrotec.library.navigation.NavigationManager;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlertsFragment_MembersInjector implements MembersInjector<AlertsFragment> {
  // Each provider is queried once per injectMembers call, so the binding's scope decides whether
  // fragments share an instance.
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider;

  private final Provider<AlertTracker> alertTrackerProvider;

  public AlertsFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<AlertTracker> alertTrackerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.invalidAuthTokenHandlerProvider = invalidAuthTokenHandlerProvider;
    this.alertTrackerProvider = alertTrackerProvider;
  }

  // Static twin of the constructor, taking the same three providers in the same order.
  public static MembersInjector<AlertsFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<AlertTracker> alertTrackerProvider) {
    return new AlertsFragment_MembersInjector(navigationManagerProvider, invalidAuthTokenHandlerProvider, alertTrackerProvider);
  }

  @Override
  public void injectMembers(AlertsFragment instance) {
    // Values are fetched and assigned one at a time. If a later provider throws, the fields set
    // before it stay set and the rest keep their old values.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectInvalidAuthTokenHandler(instance, invalidAuthTokenHandlerProvider.get());
    injectAlertTracker(instance, alertTrackerProvider.get());
  }

  // The annotation records the target field's qualified name. The direct assignment needs that
  // field to be non-private and reachable from this package.
  @InjectedFieldSignature("fr.galrotec.feature.user.alerts.ui.list.AlertsFragment.navigationManager")
  public static void injectNavigationManager(AlertsFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.user.alerts.ui.list.AlertsFragment.invalidAuthTokenHandler")
  public static void injectInvalidAuthTokenHandler(AlertsFragment instance,
      IsInvalidAuthTokenHandler invalidAuthTokenHandler) {
    instance.invalidAuthTokenHandler = invalidAuthTokenHandler;
  }

  @InjectedFieldSignature("fr.galrotec.feature.user.alerts.ui.list.AlertsFragment.alertTracker")
  public static void injectAlertTracker(AlertsFragment instance, AlertTracker alertTracker) {
    instance.alertTracker = alertTracker;
  }
}
