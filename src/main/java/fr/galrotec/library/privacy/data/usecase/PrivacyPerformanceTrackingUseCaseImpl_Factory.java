/*
 * Dagger factory for PrivacyPerformanceTrackingUseCaseImpl, resolving a PrivacyRepository from its
 * stored provider on every get and handing it to newInstance.
 */
package fr.galrotec.library.privacy.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.privacy.data.repository.PrivacyRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyPerformanceTrackingUseCaseImpl_Factory implements Factory<PrivacyPerformanceTrackingUseCaseImpl> {
  private final Provider<PrivacyRepository> privacyRepositoryProvider;

  /**
   * Private constructor; factories are obtained through create.
   */
  private PrivacyPerformanceTrackingUseCaseImpl_Factory(
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    this.privacyRepositoryProvider = privacyRepositoryProvider;
  }

  @Override
  public PrivacyPerformanceTrackingUseCaseImpl get() {
    // Each call may yield a different repository or the same one, depending only on the provider's
    // binding.
    return newInstance(privacyRepositoryProvider.get());
  }

  /**
   * Keeps the provider unchecked; any failure in it appears at get time.
   */
  public static PrivacyPerformanceTrackingUseCaseImpl_Factory create(
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    return new PrivacyPerformanceTrackingUseCaseImpl_Factory(privacyRepositoryProvider);
  }

  /**
   * Builds the use case from a repository supplied by the caller.
   */
  public static PrivacyPerformanceTrackingUseCaseImpl newInstance(PrivacyRepository privacyRepository) {
    return new PrivacyPerformanceTrackingUseCaseImpl(privacyRepository);
  }
}
