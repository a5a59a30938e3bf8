/*
 * Sets eight fields of a RatpFirebaseMessagingService, each from its own provider: a push-token
 * preference, an account sync job, an event hook, three smart-alert use cases and two notification
 * builders. create() only stores the providers. injectMembers calls get() on each provider in
 * declaration order and passes the result to a static method that assigns the field directly.
 * Because those methods write the fields directly, none of the service's injected fields can be
 * private.
 */
package fr.galrotec.feature.notification.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.smartalert.usecases.ShouldSendPushUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertHandlePushUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertUpdatePushTokenUseCase;
import fr.galrotec.feature.notification.ui.DefaultNotificationBuilder;
import fr.galrotec.feature.notification.ui.DisruptionNotificationBuilder;
import fr.galrotec.library.async.notification.common.manager.EventHook;
import fr.galrotec.library.core.prefs.PushToken;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.core.sync.SyncAccountJob;

/**
 * Lists PushToken as the only qualifier in use, so only the string preference tagged PushToken can
 * fill pushTokenPref, not any other StringPreference binding.
 */
@QualifierMetadata("fr.galrotec.library.core.prefs.PushToken")
@DaggerGenerated
public final class RatpFirebaseMessagingService_MembersInjector implements MembersInjector<RatpFirebaseMessagingService> {
  /**
   * Supplies the PushToken-qualified preference; an unqualified StringPreference binding is not
   * used here.
   */
  private final Provider<StringPreference> pushTokenPrefProvider;

  /**
   * Like the other providers, it is queried only when injectMembers runs, never when the injector
   * is built.
   */
  private final Provider<SyncAccountJob> syncAccountJobProvider;

  /**
   * Unqualified EventHook binding; its value ends up in the service's maasEventHook field.
   */
  private final Provider<EventHook> maasEventHookProvider;

  private final Provider<SmartAlertUpdatePushTokenUseCase> smartAlertUpdatePushTokenUseCaseProvider;

  private final Provider<SmartAlertHandlePushUseCase> smartAlertHandlePushUseCaseProvider;

  private final Provider<ShouldSendPushUseCase> shouldSendPushUseCaseProvider;

  private final Provider<DisruptionNotificationBuilder> disruptionNotificationBuilderProvider;

  private final Provider<DefaultNotificationBuilder> defaultNotificationBuilderProvider;

  /**
   * Private, so instances come only from create(); no provider is checked for null, and a null one
   * fails only at its get() inside injectMembers.
   */
  private RatpFirebaseMessagingService_MembersInjector(
      Provider<StringPreference> pushTokenPrefProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<EventHook> maasEventHookProvider,
      Provider<SmartAlertUpdatePushTokenUseCase> smartAlertUpdatePushTokenUseCaseProvider,
      Provider<SmartAlertHandlePushUseCase> smartAlertHandlePushUseCaseProvider,
      Provider<ShouldSendPushUseCase> shouldSendPushUseCaseProvider,
      Provider<DisruptionNotificationBuilder> disruptionNotificationBuilderProvider,
      Provider<DefaultNotificationBuilder> defaultNotificationBuilderProvider) {
    this.pushTokenPrefProvider = pushTokenPrefProvider;
    this.syncAccountJobProvider = syncAccountJobProvider;
    this.maasEventHookProvider = maasEventHookProvider;
    this.smartAlertUpdatePushTokenUseCaseProvider = smartAlertUpdatePushTokenUseCaseProvider;
    this.smartAlertHandlePushUseCaseProvider = smartAlertHandlePushUseCaseProvider;
    this.shouldSendPushUseCaseProvider = shouldSendPushUseCaseProvider;
    this.disruptionNotificationBuilderProvider = disruptionNotificationBuilderProvider;
    this.defaultNotificationBuilderProvider = defaultNotificationBuilderProvider;
  }

  /**
   * Fields are set strictly in the order below; if one get() throws, the fields before it keep
   * their new values and those after it stay unset.
   */
  @Override
  public void injectMembers(RatpFirebaseMessagingService instance) {
    injectPushTokenPref(instance, pushTokenPrefProvider.get());
    injectSyncAccountJob(instance, syncAccountJobProvider.get());
    injectMaasEventHook(instance, maasEventHookProvider.get());
    injectSmartAlertUpdatePushTokenUseCase(instance, smartAlertUpdatePushTokenUseCaseProvider.get());
    injectSmartAlertHandlePushUseCase(instance, smartAlertHandlePushUseCaseProvider.get());
    injectShouldSendPushUseCase(instance, shouldSendPushUseCaseProvider.get());
    injectDisruptionNotificationBuilder(instance, disruptionNotificationBuilderProvider.get());
    injectDefaultNotificationBuilder(instance, defaultNotificationBuilderProvider.get());
  }

  /**
   * Each of the eight parameters has a distinct type, so passing them in the wrong order fails to
   * compile instead of swapping fields.
   */
  public static MembersInjector<RatpFirebaseMessagingService> create(
      Provider<StringPreference> pushTokenPrefProvider,
      Provider<SyncAccountJob> syncAccountJobProvider, Provider<EventHook> maasEventHookProvider,
      Provider<SmartAlertUpdatePushTokenUseCase> smartAlertUpdatePushTokenUseCaseProvider,
      Provider<SmartAlertHandlePushUseCase> smartAlertHandlePushUseCaseProvider,
      Provider<ShouldSendPushUseCase> shouldSendPushUseCaseProvider,
      Provider<DisruptionNotificationBuilder> disruptionNotificationBuilderProvider,
      Provider<DefaultNotificationBuilder> defaultNotificationBuilderProvider) {
    return new RatpFirebaseMessagingService_MembersInjector(pushTokenPrefProvider, syncAccountJobProvider, maasEventHookProvider, smartAlertUpdatePushTokenUseCaseProvider, smartAlertHandlePushUseCaseProvider, shouldSendPushUseCaseProvider, disruptionNotificationBuilderProvider, defaultNotificationBuilderProvider);
  }

  /**
   * The PushToken annotation marks the qualified binding this argument must come from, and the
   * string names the field the method writes.
   */
  @InjectedFieldSignature("fr.galrotec.feature.notification.service.RatpFirebaseMessagingService.pushTokenPref")
  @PushToken
  public static void injectPushTokenPref(RatpFirebaseMessagingService instance,
      StringPreference pushTokenPref) {
    // Plain assignment with no null check, so a null argument leaves the field null.
    instance.pushTokenPref = pushTokenPref;
  }

  /**
   * Touches only this one field, so it can be called on its own without running injectMembers.
   */
  @InjectedFieldSignature("fr.galrotec.feature.notification.service.RatpFirebaseMessagingService.syncAccountJob")
  public static void injectSyncAccountJob(RatpFirebaseMessagingService instance,
      SyncAccountJob syncAccountJob) {
    instance.syncAccountJob = syncAccountJob;
  }

  @InjectedFieldSignature("fr.galrotec.feature.notification.service.RatpFirebaseMessagingService.maasEventHook")
  public static void injectMaasEventHook(RatpFirebaseMessagingService instance,
      EventHook maasEventHook) {
    // Filled from the unqualified EventHook binding; in this injector only pushTokenPref carries a
    // qualifier.
    instance.maasEventHook = maasEventHook;
  }

  @InjectedFieldSignature("fr.galrotec.feature.notification.service.RatpFirebaseMessagingService.smartAlertUpdatePushTokenUseCase")
  public static void injectSmartAlertUpdatePushTokenUseCase(RatpFirebaseMessagingService instance,
      SmartAlertUpdatePushTokenUseCase smartAlertUpdatePushTokenUseCase) {
    // Overwrites any earlier value; calling injectMembers again replaces all eight fields with new
    // provider results.
    instance.smartAlertUpdatePushTokenUseCase = smartAlertUpdatePushTokenUseCase;
  }

  @InjectedFieldSignature("fr.galrotec.feature.notification.service.RatpFirebaseMessagingService.smartAlertHandlePushUseCase")
  public static void injectSmartAlertHandlePushUseCase(RatpFirebaseMessagingService instance,
      SmartAlertHandlePushUseCase smartAlertHandlePushUseCase) {
    // Set after the update-token use case and before the should-send use case, following the order
    // in injectMembers.
    instance.smartAlertHandlePushUseCase = smartAlertHandlePushUseCase;
  }

  @InjectedFieldSignature("fr.galrotec.feature.notification.service.RatpFirebaseMessagingService.shouldSendPushUseCase")
  public static void injectShouldSendPushUseCase(RatpFirebaseMessagingService instance,
      ShouldSendPushUseCase shouldSendPushUseCase) {
    // Same direct write as the other setters; the field's name must match the signature string
    // above.
    instance.shouldSendPushUseCase = shouldSendPushUseCase;
  }

  @InjectedFieldSignature("fr.galrotec.feature.notification.service.RatpFirebaseMessagingService.disruptionNotificationBuilder")
  public static void injectDisruptionNotificationBuilder(RatpFirebaseMessagingService instance,
      DisruptionNotificationBuilder disruptionNotificationBuilder) {
    // Set before the default builder; injectMembers always fills both builder fields, the
    // disruption one first.
    instance.disruptionNotificationBuilder = disruptionNotificationBuilder;
  }

  @InjectedFieldSignature("fr.galrotec.feature.notification.service.RatpFirebaseMessagingService.defaultNotificationBuilder")
  public static void injectDefaultNotificationBuilder(RatpFirebaseMessagingService instance,
      DefaultNotificationBuilder defaultNotificationBuilder) {
    // Last field written, so once it is set, every earlier field from the same injectMembers call
    // has been set.
    instance.defaultNotificationBuilder = defaultNotificationBuilder;
  }
}
