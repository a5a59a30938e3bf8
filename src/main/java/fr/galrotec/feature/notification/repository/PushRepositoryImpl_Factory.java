/*
 * Builds PushRepositoryImpl objects around a FirebaseMessaging instance. create() keeps the
 * provider, and get() passes its current value to newInstance. newInstance calls the constructor
 * directly when a FirebaseMessaging object is already at hand.
 */
package fr.galrotec.feature.notification.repository;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushRepositoryImpl_Factory implements Factory<PushRepositoryImpl> {
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private PushRepositoryImpl_Factory(Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public PushRepositoryImpl get() {
    // Queried on every call, so each repository receives whatever that binding yields; no
    // repository is cached here.
    return newInstance(firebaseMessagingProvider.get());
  }

  public static PushRepositoryImpl_Factory create(
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new PushRepositoryImpl_Factory(firebaseMessagingProvider);
  }

  public static PushRepositoryImpl newInstance(FirebaseMessaging firebaseMessaging) {
    return new PushRepositoryImpl(firebaseMessaging);
  }
}
