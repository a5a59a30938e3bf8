package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Dagger factory for SmartAlertFetchUserProfileUseCaseImpl. No scope is recorded, so every get()
 * builds a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmartAlertFetchUserProfileUseCaseImpl_Factory implements Factory<SmartAlertFetchUserProfileUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> repositoryProvider;

  // Private so instances come only from create(). The providers are stored, not resolved, so
  // nothing is fetched until get().
  private SmartAlertFetchUserProfileUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartAlertFetchUserProfileUseCaseImpl get() {
    // Arguments must stay in the use case constructor's order: the context provider first, then
    // the repository.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static SmartAlertFetchUserProfileUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    return new SmartAlertFetchUserProfileUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  public static SmartAlertFetchUserProfileUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, SmartAlertRepository repository) {
    return new SmartAlertFetchUserProfileUseCaseImpl(coroutineContextProvider, repository);
  }
}
