/*
 * Dagger factory for PrivacyCrashReportingUseCaseImpl: it keeps a PrivacyRepository provider,
 * resolves it on each get and builds the use case through newInstance.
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
public final class PrivacyCrashReportingUseCaseImpl_Factory implements Factory<PrivacyCrashReportingUseCaseImpl> {
  /**
   * The same dependency the performance-tracking and audience-tracking factories use; whether they
   * get one shared repository depends on its binding.
   */
  private final Provider<PrivacyRepository> privacyRepositoryProvider;

  private PrivacyCrashReportingUseCaseImpl_Factory(
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    this.privacyRepositoryProvider = privacyRepositoryProvider;
  }

  @Override
  public PrivacyCrashReportingUseCaseImpl get() {
    return newInstance(privacyRepositoryProvider.get());
  }

  /**
   * The provider is stored as given and first used when get runs.
   */
  public static PrivacyCrashReportingUseCaseImpl_Factory create(
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    return new PrivacyCrashReportingUseCaseImpl_Factory(privacyRepositoryProvider);
  }

  /**
   * Direct construction from a repository instance.
   */
  public static PrivacyCrashReportingUseCaseImpl newInstance(PrivacyRepository privacyRepository) {
    return new PrivacyCrashReportingUseCaseImpl(privacyRepository);
  }
}
