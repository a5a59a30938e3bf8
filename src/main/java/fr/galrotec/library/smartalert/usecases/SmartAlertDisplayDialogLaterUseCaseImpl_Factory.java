/*
 * Builds SmartAlertDisplayDialogLaterUseCaseImpl objects for Dagger from one shared-preferences
 * repository. create() wraps that repository's provider in a new factory. Each get() reads the
 * provider and passes the value through newInstance() to the constructor, so every call returns a
 * new use case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;

/**
 * Empty metadata tells Dagger the binding is unscoped and its single dependency is unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertDisplayDialogLaterUseCaseImpl_Factory implements Factory<SmartAlertDisplayDialogLaterUseCaseImpl> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private SmartAlertDisplayDialogLaterUseCaseImpl_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public SmartAlertDisplayDialogLaterUseCaseImpl get() {
    // The provider is read again on every call, so the factory passes along whichever repository
    // the provider supplies at that moment.
    return newInstance(sharedPrefsRepositoryProvider.get());
  }

  public static SmartAlertDisplayDialogLaterUseCaseImpl_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new SmartAlertDisplayDialogLaterUseCaseImpl_Factory(sharedPrefsRepositoryProvider);
  }

  /**
   * Used by get() and by any caller that already holds a repository and wants the use case without
   * a provider.
   */
  public static SmartAlertDisplayDialogLaterUseCaseImpl newInstance(
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertDisplayDialogLaterUseCaseImpl(sharedPrefsRepository);
  }
}
