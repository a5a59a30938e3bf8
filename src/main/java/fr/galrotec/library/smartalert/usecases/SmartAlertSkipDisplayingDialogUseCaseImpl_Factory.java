/*
 * Builds SmartAlertSkipDisplayingDialogUseCaseImpl objects for Dagger from the smart alert
 * repository and the shared preferences repository. create keeps both providers, and each get()
 * resolves them, smart alert repository first, then builds a new use case through newInstance.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertSkipDisplayingDialogUseCaseImpl_Factory implements Factory<SmartAlertSkipDisplayingDialogUseCaseImpl> {
  // Stored as a provider so the repository is fetched at each get() rather than once when the
  // factory is made.
  private final Provider<SmartAlertRepository> smartAlertRepository;

  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  private SmartAlertSkipDisplayingDialogUseCaseImpl_Factory(
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    this.smartAlertRepository = smartAlertRepository;
    this.sharedPrefsRepository = sharedPrefsRepository;
  }

  // Returns a new object per call; two calls never hand back the same use case instance.
  @Override
  public SmartAlertSkipDisplayingDialogUseCaseImpl get() {
    return newInstance(smartAlertRepository.get(), sharedPrefsRepository.get());
  }

  public static SmartAlertSkipDisplayingDialogUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    return new SmartAlertSkipDisplayingDialogUseCaseImpl_Factory(smartAlertRepository, sharedPrefsRepository);
  }

  // Construction path for callers holding both repositories directly; argument order matches the
  // constructor.
  public static SmartAlertSkipDisplayingDialogUseCaseImpl newInstance(
      SmartAlertRepository smartAlertRepository, SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertSkipDisplayingDialogUseCaseImpl(smartAlertRepository, sharedPrefsRepository);
  }
}
