/*
 * Builds SmartAlertPauseUseCaseImpl objects for Dagger from three providers: a coroutine context
 * provider, the smart alert repository and the shared preferences repository. create stores the
 * providers once. Each get() then pulls one value from each provider, left to right, and passes
 * them to newInstance, which calls the constructor. So every get() returns a new use case object,
 * and nothing is cached in this class.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * The scope and qualifier metadata annotations carry no values, so this binding records no scope
 * and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertPauseUseCaseImpl_Factory implements Factory<SmartAlertPauseUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepository;

  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  // Private, so instances come only through create. The providers are stored without a null check,
  // so a null provider fails with a NullPointerException only when get() runs.
  private SmartAlertPauseUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    this.contextProvider = contextProvider;
    this.smartAlertRepository = smartAlertRepository;
    this.sharedPrefsRepository = sharedPrefsRepository;
  }

  @Override
  public SmartAlertPauseUseCaseImpl get() {
    return newInstance(contextProvider.get(), smartAlertRepository.get(), sharedPrefsRepository.get());
  }

  public static SmartAlertPauseUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    return new SmartAlertPauseUseCaseImpl_Factory(contextProvider, smartAlertRepository, sharedPrefsRepository);
  }

  public static SmartAlertPauseUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      SmartAlertRepository smartAlertRepository, SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertPauseUseCaseImpl(contextProvider, smartAlertRepository, sharedPrefsRepository);
  }
}
