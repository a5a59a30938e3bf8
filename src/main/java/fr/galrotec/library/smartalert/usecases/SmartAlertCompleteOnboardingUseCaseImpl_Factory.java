/*
 * Builds SmartAlertCompleteOnboardingUseCaseImpl objects for Dagger from a single
 * shared-preferences repository. create() wraps the repository provider in a new factory. Each
 * get() reads that provider once and passes the result through newInstance() to the constructor,
 * so every call returns a new use case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;

/**
 * Empty metadata means the binding has no scope and its one dependency carries no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertCompleteOnboardingUseCaseImpl_Factory implements Factory<SmartAlertCompleteOnboardingUseCaseImpl> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private SmartAlertCompleteOnboardingUseCaseImpl_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public SmartAlertCompleteOnboardingUseCaseImpl get() {
    // The provider is read on every call rather than once, so the factory picks up whatever
    // repository instance the provider hands out each time.
    return newInstance(sharedPrefsRepositoryProvider.get());
  }

  public static SmartAlertCompleteOnboardingUseCaseImpl_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new SmartAlertCompleteOnboardingUseCaseImpl_Factory(sharedPrefsRepositoryProvider);
  }

  /**
   * Lets code that already holds the repository construct the use case without going through a
   * provider.
   */
  public static SmartAlertCompleteOnboardingUseCaseImpl newInstance(
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertCompleteOnboardingUseCaseImpl(sharedPrefsRepository);
  }
}
