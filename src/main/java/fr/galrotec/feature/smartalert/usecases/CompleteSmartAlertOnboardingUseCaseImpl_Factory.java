/*
 * Builds CompleteSmartAlertOnboardingUseCaseImpl instances for Dagger. get() asks the stored
 * provider for a SmartAlertOnboardingVersioningRepository and passes it to newInstance, which
 * calls the constructor directly. The empty ScopeMetadata marks the binding as unscoped, so every
 * get() call yields a new use case.
 */
package fr.galrotec.feature.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.smartalert.repositories.SmartAlertOnboardingVersioningRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompleteSmartAlertOnboardingUseCaseImpl_Factory implements Factory<CompleteSmartAlertOnboardingUseCaseImpl> {
  /**
   * Held as a Provider rather than a repository, so nothing is resolved until get() runs. It is
   * asked again on each call.
   */
  private final Provider<SmartAlertOnboardingVersioningRepository> repositoryProvider;

  public CompleteSmartAlertOnboardingUseCaseImpl_Factory(
      Provider<SmartAlertOnboardingVersioningRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompleteSmartAlertOnboardingUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static CompleteSmartAlertOnboardingUseCaseImpl_Factory create(
      Provider<SmartAlertOnboardingVersioningRepository> repositoryProvider) {
    return new CompleteSmartAlertOnboardingUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already has a repository can build the use case without a factory
   * instance. get() also builds through here, so both paths construct it the same way.
   */
  public static CompleteSmartAlertOnboardingUseCaseImpl newInstance(
      SmartAlertOnboardingVersioningRepository repository) {
    return new CompleteSmartAlertOnboardingUseCaseImpl(repository);
  }
}
