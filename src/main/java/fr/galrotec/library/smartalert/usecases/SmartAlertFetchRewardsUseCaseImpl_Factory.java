/*
 * Builds SmartAlertFetchRewardsUseCaseImpl objects for Dagger from a coroutine context provider,
 * the smart-alert repository and a time repository. Callers make the factory once with create(),
 * which stores all three providers. Each get() reads them in that order and passes the values to
 * newInstance(), which runs the constructor. No instance is kept, so every get() makes a new use
 * case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Empty metadata means no scope and no qualified dependencies for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertFetchRewardsUseCaseImpl_Factory implements Factory<SmartAlertFetchRewardsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  /**
   * Private, so factories exist only through create(); the three final fields stay fixed after
   * this.
   */
  private SmartAlertFetchRewardsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public SmartAlertFetchRewardsUseCaseImpl get() {
    // The three providers are read on each call, context, repository, then time; a throwing
    // provider aborts construction.
    return newInstance(coroutineContextProvider.get(), smartAlertRepositoryProvider.get(), timeRepositoryProvider.get());
  }

  /**
   * All three parameter types are distinct, so the compiler rejects any call that passes them out
   * of order.
   */
  public static SmartAlertFetchRewardsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new SmartAlertFetchRewardsUseCaseImpl_Factory(coroutineContextProvider, smartAlertRepositoryProvider, timeRepositoryProvider);
  }

  public static SmartAlertFetchRewardsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SmartAlertRepository smartAlertRepository, TimeRepository timeRepository) {
    // The argument order must match the use case's constructor; a change there needs the same edit
    // here and in get().
    return new SmartAlertFetchRewardsUseCaseImpl(coroutineContextProvider, smartAlertRepository, timeRepository);
  }
}
