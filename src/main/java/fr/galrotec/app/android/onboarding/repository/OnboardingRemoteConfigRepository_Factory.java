/*
 * Creates OnboardingRemoteConfigRepository objects for Dagger, each wrapping a RemoteConfigReader
 * taken from the injected provider. The binding is unscoped, so every get() builds a new
 * repository around whatever reader the provider returns at that moment. newInstance() offers the
 * same construction without any provider.
 */
package fr.galrotec.app.android.onboarding.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingRemoteConfigRepository_Factory implements Factory<OnboardingRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  private OnboardingRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public OnboardingRemoteConfigRepository get() {
    return newInstance(readerProvider.get());
  }

  public static OnboardingRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new OnboardingRemoteConfigRepository_Factory(readerProvider);
  }

  public static OnboardingRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new OnboardingRemoteConfigRepository(reader);
  }
}
