/*
 * Builds ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl objects for Dagger from a
 * coroutine context provider and a smart-alert repository. Callers make the factory once with
 * create(), passing both providers. Each later get() reads both providers and passes the values to
 * newInstance(), which calls the constructor directly. Nothing is cached here, so every get()
 * builds a new use case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Both metadata annotations are empty, which tells Dagger the binding has no scope and no
 * qualifier on its constructor parameters.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl_Factory implements Factory<ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  /**
   * The constructor is private, so create() is the only way to obtain a factory.
   */
  private ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
  }

  @Override
  public ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl get() {
    // Both providers are read again on every call, in constructor-parameter order, so each use
    // case gets whatever its providers yield at that moment.
    return newInstance(coroutineContextProvider.get(), smartAlertRepositoryProvider.get());
  }

  public static ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider) {
    return new ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl_Factory(coroutineContextProvider, smartAlertRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SmartAlertRepository smartAlertRepository) {
    return new ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl(coroutineContextProvider, smartAlertRepository);
  }
}
