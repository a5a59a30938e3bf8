package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;

/**
 * Dagger factory for SmartAlertOnboardingCompletedUseCaseImpl, backed solely by
 * SharedPrefsRepository. It is unscoped, so each get() returns a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmartAlertOnboardingCompletedUseCaseImpl_Factory implements Factory<SmartAlertOnboardingCompletedUseCaseImpl> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private SmartAlertOnboardingCompletedUseCaseImpl_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public SmartAlertOnboardingCompletedUseCaseImpl get() {
    // The preferences provider is asked again on every call, and this factory never reuses a use
    // case instance.
    return newInstance(sharedPrefsRepositoryProvider.get());
  }

  public static SmartAlertOnboardingCompletedUseCaseImpl_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new SmartAlertOnboardingCompletedUseCaseImpl_Factory(sharedPrefsRepositoryProvider);
  }

  public static SmartAlertOnboardingCompletedUseCaseImpl newInstance(
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertOnboardingCompletedUseCaseImpl(sharedPrefsRepository);
  }
}
