/*
 * Supplies SmartAlertSetFirstRewardConsultedUseCaseImpl objects to Dagger, with the shared
 * preferences repository as the only dependency. get() resolves that provider on each call and
 * builds a new use case through newInstance.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertSetFirstRewardConsultedUseCaseImpl_Factory implements Factory<SmartAlertSetFirstRewardConsultedUseCaseImpl> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  private SmartAlertSetFirstRewardConsultedUseCaseImpl_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    this.sharedPrefsRepository = sharedPrefsRepository;
  }

  // Resolves the repository provider at call time, so a null provider given to create fails here
  // with a NullPointerException rather than at creation.
  @Override
  public SmartAlertSetFirstRewardConsultedUseCaseImpl get() {
    return newInstance(sharedPrefsRepository.get());
  }

  public static SmartAlertSetFirstRewardConsultedUseCaseImpl_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    return new SmartAlertSetFirstRewardConsultedUseCaseImpl_Factory(sharedPrefsRepository);
  }

  // Builds the use case from a repository object directly, without going through a provider.
  public static SmartAlertSetFirstRewardConsultedUseCaseImpl newInstance(
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertSetFirstRewardConsultedUseCaseImpl(sharedPrefsRepository);
  }
}
