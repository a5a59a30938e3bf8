/*
 * Builds SmartAlertAuthenticateDashboardSessionUseCaseImpl objects for Dagger from a coroutine
 * context provider and a smart-alert repository. Callers make the factory once with create(). Each
 * get() reads both providers and forwards the values to newInstance(), which calls the
 * constructor. The factory holds no instance, so each get() gives a new use case.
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
 * Empty metadata marks the binding as unscoped and free of qualified dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertAuthenticateDashboardSessionUseCaseImpl_Factory implements Factory<SmartAlertAuthenticateDashboardSessionUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  private SmartAlertAuthenticateDashboardSessionUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
  }

  @Override
  public SmartAlertAuthenticateDashboardSessionUseCaseImpl get() {
    // Both providers are read on each call, context first, so any change in what they supply
    // reaches the next use case built.
    return newInstance(coroutineContextProvider.get(), smartAlertRepositoryProvider.get());
  }

  public static SmartAlertAuthenticateDashboardSessionUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider) {
    return new SmartAlertAuthenticateDashboardSessionUseCaseImpl_Factory(coroutineContextProvider, smartAlertRepositoryProvider);
  }

  /**
   * Available to callers that already hold both dependencies; get() uses it too.
   */
  public static SmartAlertAuthenticateDashboardSessionUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SmartAlertRepository smartAlertRepository) {
    return new SmartAlertAuthenticateDashboardSessionUseCaseImpl(coroutineContextProvider, smartAlertRepository);
  }
}
