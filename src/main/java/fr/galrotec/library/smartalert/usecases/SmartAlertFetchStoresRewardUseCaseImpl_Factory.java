/*
 * Builds SmartAlertFetchStoresRewardUseCaseImpl objects for Dagger from a coroutine context
 * provider, the smart-alert repository and the device position repository. create() keeps the
 * three providers in a new factory. Each get() reads them in constructor order and forwards the
 * values to newInstance(), which calls the constructor. The factory stores no instance, so every
 * get() gives a new use case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.DevicePositionRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Both annotations are empty, so the binding is unscoped and none of its three dependencies is
 * requested with a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertFetchStoresRewardUseCaseImpl_Factory implements Factory<SmartAlertFetchStoresRewardUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  private final Provider<DevicePositionRepository> devicePositionRepositoryProvider;

  /**
   * Reachable only from create(); the three final fields fix the factory's wiring for its
   * lifetime.
   */
  private SmartAlertFetchStoresRewardUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
    this.devicePositionRepositoryProvider = devicePositionRepositoryProvider;
  }

  @Override
  public SmartAlertFetchStoresRewardUseCaseImpl get() {
    // Providers are read on every call, context first, repository second and device position last;
    // an exception from any of them prevents construction.
    return newInstance(coroutineContextProvider.get(), smartAlertRepositoryProvider.get(), devicePositionRepositoryProvider.get());
  }

  /**
   * Each parameter has a different type, so passing providers in the wrong order fails at compile
   * time instead of wiring the wrong dependency.
   */
  public static SmartAlertFetchStoresRewardUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    return new SmartAlertFetchStoresRewardUseCaseImpl_Factory(coroutineContextProvider, smartAlertRepositoryProvider, devicePositionRepositoryProvider);
  }

  /**
   * Lets callers holding the three dependencies build the use case without providers; get() goes
   * through here as well.
   */
  public static SmartAlertFetchStoresRewardUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SmartAlertRepository smartAlertRepository,
      DevicePositionRepository devicePositionRepository) {
    // The argument order mirrors the use case's constructor; any change to that constructor must
    // be repeated here and in get().
    return new SmartAlertFetchStoresRewardUseCaseImpl(coroutineContextProvider, smartAlertRepository, devicePositionRepository);
  }
}
