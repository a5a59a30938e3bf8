package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Dagger factory for SmartAlertIsRegisteredUseCaseImpl. No scope is recorded, so a new use case is
 * built on every get().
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
public final class SmartAlertIsRegisteredUseCaseImpl_Factory implements Factory<SmartAlertIsRegisteredUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> repositoryProvider;

  private SmartAlertIsRegisteredUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartAlertIsRegisteredUseCaseImpl get() {
    // Nothing is cached here. Whether the context provider and repository are shared is decided by
    // their own bindings.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static SmartAlertIsRegisteredUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    return new SmartAlertIsRegisteredUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  // Direct construction from resolved dependencies, for callers that already hold them.
  public static SmartAlertIsRegisteredUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, SmartAlertRepository repository) {
    return new SmartAlertIsRegisteredUseCaseImpl(coroutineContextProvider, repository);
  }
}
