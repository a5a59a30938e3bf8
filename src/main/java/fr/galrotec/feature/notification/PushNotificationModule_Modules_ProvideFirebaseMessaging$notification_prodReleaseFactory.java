/*
 * Supplies the FirebaseMessaging binding by delegating to the Modules object inside
 * PushNotificationModule. The factory holds no state, so create() always returns one shared
 * instance kept in InstanceHolder. get() simply forwards to the static provide method.
 */
package fr.galrotec.feature.notification;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationModule_Modules_ProvideFirebaseMessaging$notification_prodReleaseFactory implements Factory<FirebaseMessaging> {
  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging$notification_prodRelease();
  }

  public static PushNotificationModule_Modules_ProvideFirebaseMessaging$notification_prodReleaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseMessaging provideFirebaseMessaging$notification_prodRelease(
      ) {
    // Throws if the module method returns null, because a value from a provides method that is not
    // marked nullable may never be null.
    return Preconditions.checkNotNullFromProvides(PushNotificationModule.Modules.INSTANCE.provideFirebaseMessaging$notification_prodRelease());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, so the shared factory is created lazily and only
     * once by class initialization.
     */
    private static final PushNotificationModule_Modules_ProvideFirebaseMessaging$notification_prodReleaseFactory INSTANCE = new PushNotificationModule_Modules_ProvideFirebaseMessaging$notification_prodReleaseFactory();
  }
}
