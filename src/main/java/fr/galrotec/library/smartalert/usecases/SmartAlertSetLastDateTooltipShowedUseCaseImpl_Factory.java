/*
 * Builds SmartAlertSetLastDateTooltipShowedUseCaseImpl objects for Dagger from a time repository
 * and the shared preferences repository. create keeps both providers, and each get() resolves
 * them, time repository first, then passes both to newInstance for a new use case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertSetLastDateTooltipShowedUseCaseImpl_Factory implements Factory<SmartAlertSetLastDateTooltipShowedUseCaseImpl> {
  // Comes from the core repository package rather than the smart alert one, so its binding has to
  // be available wherever this factory is used.
  private final Provider<TimeRepository> timeRepository;

  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  private SmartAlertSetLastDateTooltipShowedUseCaseImpl_Factory(
      Provider<TimeRepository> timeRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    this.timeRepository = timeRepository;
    this.sharedPrefsRepository = sharedPrefsRepository;
  }

  // Both providers are queried on every call, and the result is a new object each time.
  @Override
  public SmartAlertSetLastDateTooltipShowedUseCaseImpl get() {
    return newInstance(timeRepository.get(), sharedPrefsRepository.get());
  }

  public static SmartAlertSetLastDateTooltipShowedUseCaseImpl_Factory create(
      Provider<TimeRepository> timeRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    return new SmartAlertSetLastDateTooltipShowedUseCaseImpl_Factory(timeRepository, sharedPrefsRepository);
  }

  // Arguments follow constructor order: time repository first, then shared preferences.
  public static SmartAlertSetLastDateTooltipShowedUseCaseImpl newInstance(
      TimeRepository timeRepository, SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertSetLastDateTooltipShowedUseCaseImpl(timeRepository, sharedPrefsRepository);
  }
}
