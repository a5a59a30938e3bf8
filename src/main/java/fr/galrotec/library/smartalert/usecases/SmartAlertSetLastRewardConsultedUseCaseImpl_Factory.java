/*
 * Supplies SmartAlertSetLastRewardConsultedUseCaseImpl objects to Dagger from a single shared
 * preferences repository provider. get() resolves the provider each time and constructs a new use
 * case through newInstance.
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
public final class SmartAlertSetLastRewardConsultedUseCaseImpl_Factory implements Factory<SmartAlertSetLastRewardConsultedUseCaseImpl> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  private SmartAlertSetLastRewardConsultedUseCaseImpl_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    this.sharedPrefsRepository = sharedPrefsRepository;
  }

  // Nothing is cached; each call yields a separate use case built around whatever the provider
  // returns at that moment.
  @Override
  public SmartAlertSetLastRewardConsultedUseCaseImpl get() {
    return newInstance(sharedPrefsRepository.get());
  }

  public static SmartAlertSetLastRewardConsultedUseCaseImpl_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    return new SmartAlertSetLastRewardConsultedUseCaseImpl_Factory(sharedPrefsRepository);
  }

  // Construction path for callers that hold the repository itself rather than a provider of it.
  public static SmartAlertSetLastRewardConsultedUseCaseImpl newInstance(
      SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertSetLastRewardConsultedUseCaseImpl(sharedPrefsRepository);
  }
}
