/*
 * Builds SmartAlertFetchUserDashboardURLUseCaseImpl objects for Dagger from a coroutine context
 * provider and the smart-alert repository. create() stores both providers. Each get() reads them
 * and passes the values to newInstance(), which calls the constructor, so every call yields a new
 * use case.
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
 * Empty metadata marks the binding as unscoped, with no qualifier on either dependency.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertFetchUserDashboardURLUseCaseImpl_Factory implements Factory<SmartAlertFetchUserDashboardURLUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  private SmartAlertFetchUserDashboardURLUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
  }

  @Override
  public SmartAlertFetchUserDashboardURLUseCaseImpl get() {
    // Both providers are read on each call, context first, so every use case receives the values
    // current at that moment.
    return newInstance(coroutineContextProvider.get(), smartAlertRepositoryProvider.get());
  }

  public static SmartAlertFetchUserDashboardURLUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider) {
    return new SmartAlertFetchUserDashboardURLUseCaseImpl_Factory(coroutineContextProvider, smartAlertRepositoryProvider);
  }

  /**
   * Constructs the use case directly from dependencies a caller already holds; get() uses it as
   * well.
   */
  public static SmartAlertFetchUserDashboardURLUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SmartAlertRepository smartAlertRepository) {
    return new SmartAlertFetchUserDashboardURLUseCaseImpl(coroutineContextProvider, smartAlertRepository);
  }
}
