package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Dagger factory for SmartAlertFetchVidUseCaseImpl. It carries no scope, so each get() returns a
 * fresh instance.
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
public final class SmartAlertFetchVidUseCaseImpl_Factory implements Factory<SmartAlertFetchVidUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> repositoryProvider;

  private SmartAlertFetchVidUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartAlertFetchVidUseCaseImpl get() {
    // Providers are resolved on every call rather than cached here, so the dependencies' own
    // bindings decide whether instances are shared.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static SmartAlertFetchVidUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    return new SmartAlertFetchVidUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  // Static entry point that builds the use case from already resolved dependencies, bypassing the
  // providers.
  public static SmartAlertFetchVidUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, SmartAlertRepository repository) {
    return new SmartAlertFetchVidUseCaseImpl(coroutineContextProvider, repository);
  }
}
