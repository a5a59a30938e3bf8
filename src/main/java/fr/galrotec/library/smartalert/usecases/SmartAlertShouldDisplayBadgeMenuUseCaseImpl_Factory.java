/*
 * Provides SmartAlertShouldDisplayBadgeMenuUseCaseImpl objects to Dagger from four providers: a
 * coroutine context provider, the smart alert repository, a time repository from the core package
 * and the shared preferences repository. create fixes the providers for the factory's lifetime.
 * Each get() resolves all four in constructor order and passes them to newInstance, which builds a
 * new use case. Any provider that throws stops construction for that call.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertShouldDisplayBadgeMenuUseCaseImpl_Factory implements Factory<SmartAlertShouldDisplayBadgeMenuUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepository;

  // The only dependency here that comes from outside the smart alert repository package besides
  // the coroutine context, so its binding must come from the core module graph.
  private final Provider<TimeRepository> timeRepository;

  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  private SmartAlertShouldDisplayBadgeMenuUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<TimeRepository> timeRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    this.contextProvider = contextProvider;
    this.smartAlertRepository = smartAlertRepository;
    this.timeRepository = timeRepository;
    this.sharedPrefsRepository = sharedPrefsRepository;
  }

  // Calls the four providers left to right; if the third, the time repository, throws, the first
  // two values are already fetched but discarded along with the call.
  @Override
  public SmartAlertShouldDisplayBadgeMenuUseCaseImpl get() {
    return newInstance(contextProvider.get(), smartAlertRepository.get(), timeRepository.get(), sharedPrefsRepository.get());
  }

  public static SmartAlertShouldDisplayBadgeMenuUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<TimeRepository> timeRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    return new SmartAlertShouldDisplayBadgeMenuUseCaseImpl_Factory(contextProvider, smartAlertRepository, timeRepository, sharedPrefsRepository);
  }

  // Parameter order mirrors the constructor: coroutine context, smart alert repository, time
  // repository, shared preferences. get() relies on the same order.
  public static SmartAlertShouldDisplayBadgeMenuUseCaseImpl newInstance(
      CoroutineContextProvider contextProvider, SmartAlertRepository smartAlertRepository,
      TimeRepository timeRepository, SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertShouldDisplayBadgeMenuUseCaseImpl(contextProvider, smartAlertRepository, timeRepository, sharedPrefsRepository);
  }
}
