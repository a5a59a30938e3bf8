package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;

/**
 * Dagger factory for SmartAlertOnboardingStartedUseCaseImpl, depending only on
 * SharedPrefsRepository. Without a scope, every get() creates a new instance.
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
public final class SmartAlertOnboardingStartedUseCaseImpl_Factory implements Factory<SmartAlertOnboardingStartedUseCaseImpl> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  // Private constructor: use create(), which wraps the provider without resolving it.
  private SmartAlertOnboardingStartedUseCaseImpl_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public SmartAlertOnboardingStartedUseCaseImpl get() {
    return newInstance(sharedPrefsRepositoryProvider.get());
  }

  public static SmartAlertOnboardingStartedUseCaseImpl_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new SmartAlertOnboardingStartedUseCaseImpl_Factory(sharedPrefsRepositoryProvider);
  }

  // Bypasses the provider when the repository is already available.
  public static SmartAlertOnboardingStartedUseCaseImpl newInstance(
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertOnboardingStartedUseCaseImpl(sharedPrefsRepository);
  }
}
