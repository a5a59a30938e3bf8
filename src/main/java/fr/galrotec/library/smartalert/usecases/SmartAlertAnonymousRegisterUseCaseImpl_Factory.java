/*
 * Builds SmartAlertAnonymousRegisterUseCaseImpl objects for Dagger from six dependencies: a
 * coroutine context provider, and repositories for smart alerts, time, shared preferences and
 * remote config, and the push registration use case. Callers make the factory once with create(),
 * which keeps the providers. Each get() reads all six in order and passes them to newInstance(),
 * which calls the constructor, so every get() returns a new use case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterPushUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Empty metadata: the binding is unscoped, and none of its six dependencies is requested with a
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertAnonymousRegisterUseCaseImpl_Factory implements Factory<SmartAlertAnonymousRegisterUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<SmartAlertRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<SmartAlertRegisterPushUseCase> registerPushUseCaseProvider;

  /**
   * Reachable only through create(); the six fields are final and fixed from here on.
   */
  private SmartAlertAnonymousRegisterUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<SmartAlertRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SmartAlertRegisterPushUseCase> registerPushUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.registerPushUseCaseProvider = registerPushUseCaseProvider;
  }

  @Override
  public SmartAlertAnonymousRegisterUseCaseImpl get() {
    // The six providers are read on every call, coroutine context first and push registration
    // last; a provider that throws stops construction.
    return newInstance(coroutineContextProvider.get(), smartAlertRepositoryProvider.get(), timeRepositoryProvider.get(), sharedPrefsRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), registerPushUseCaseProvider.get());
  }

  /**
   * Each parameter type is distinct, so a misordered call is rejected by the compiler instead of
   * miswiring the use case.
   */
  public static SmartAlertAnonymousRegisterUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<SmartAlertRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SmartAlertRegisterPushUseCase> registerPushUseCaseProvider) {
    return new SmartAlertAnonymousRegisterUseCaseImpl_Factory(coroutineContextProvider, smartAlertRepositoryProvider, timeRepositoryProvider, sharedPrefsRepositoryProvider, remoteConfigRepositoryProvider, registerPushUseCaseProvider);
  }

  /**
   * Builds the use case directly from ready dependencies, bypassing providers; get() relies on
   * this method for construction.
   */
  public static SmartAlertAnonymousRegisterUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SmartAlertRepository smartAlertRepository, TimeRepository timeRepository,
      SharedPrefsRepository sharedPrefsRepository,
      SmartAlertRemoteConfigRepository remoteConfigRepository,
      SmartAlertRegisterPushUseCase registerPushUseCase) {
    // The argument order must track the use case's constructor; changing that constructor requires
    // matching edits here, in get(), in create() and in the private constructor.
    return new SmartAlertAnonymousRegisterUseCaseImpl(coroutineContextProvider, smartAlertRepository, timeRepository, sharedPrefsRepository, remoteConfigRepository, registerPushUseCase);
  }
}
