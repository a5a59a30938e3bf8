package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;

/**
 * Dagger factory for SmartAlertOnboardingConsultedUseCaseImpl. Its single dependency is
 * SharedPrefsRepository, and no scope is recorded.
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
public final class SmartAlertOnboardingConsultedUseCaseImpl_Factory implements Factory<SmartAlertOnboardingConsultedUseCaseImpl> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private SmartAlertOnboardingConsultedUseCaseImpl_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public SmartAlertOnboardingConsultedUseCaseImpl get() {
    // Each call builds a new use case. Any sharing of the preferences repository comes from that
    // repository's binding, not from here.
    return newInstance(sharedPrefsRepositoryProvider.get());
  }

  public static SmartAlertOnboardingConsultedUseCaseImpl_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new SmartAlertOnboardingConsultedUseCaseImpl_Factory(sharedPrefsRepositoryProvider);
  }

  // Builds the use case directly from a resolved repository.
  public static SmartAlertOnboardingConsultedUseCaseImpl newInstance(
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertOnboardingConsultedUseCaseImpl(sharedPrefsRepository);
  }
}
