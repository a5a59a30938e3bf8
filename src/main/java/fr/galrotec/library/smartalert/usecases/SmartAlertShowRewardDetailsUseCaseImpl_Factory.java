/*
 * Builds SmartAlertShowRewardDetailsUseCaseImpl objects for dependency injection. The two
 * providers are stored at construction, and each get() call asks both for a value and passes them
 * to newInstance, which calls the use case constructor. No state is kept between calls, so every
 * get() returns a new use case. Whether the coroutine context provider or the repository is shared
 * between use cases depends only on how those providers are bound.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertShowRewardDetailsUseCaseImpl_Factory implements Factory<SmartAlertShowRewardDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  public SmartAlertShowRewardDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
  }

  @Override
  public SmartAlertShowRewardDetailsUseCaseImpl get() {
    // Each provider is queried exactly once per call, in constructor-parameter order: context
    // first, then repository.
    return newInstance(contextProvider.get(), smartAlertRepositoryProvider.get());
  }

  public static SmartAlertShowRewardDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepositoryProvider) {
    return new SmartAlertShowRewardDetailsUseCaseImpl_Factory(contextProvider, smartAlertRepositoryProvider);
  }

  public static SmartAlertShowRewardDetailsUseCaseImpl newInstance(
      CoroutineContextProvider contextProvider, SmartAlertRepository smartAlertRepository) {
    return new SmartAlertShowRewardDetailsUseCaseImpl(contextProvider, smartAlertRepository);
  }
}
