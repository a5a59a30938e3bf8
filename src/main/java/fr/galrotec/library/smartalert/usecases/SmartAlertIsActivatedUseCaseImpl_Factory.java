package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Dagger factory for SmartAlertIsActivatedUseCaseImpl. It is unscoped, so every get() yields a new
 * use case.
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
public final class SmartAlertIsActivatedUseCaseImpl_Factory implements Factory<SmartAlertIsActivatedUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> repositoryProvider;

  // Private, so instances come through create(), which only stores the providers and resolves
  // nothing yet.
  private SmartAlertIsActivatedUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartAlertIsActivatedUseCaseImpl get() {
    // Both providers are resolved per call. Keep the context provider before the repository to
    // match the constructor.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static SmartAlertIsActivatedUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    return new SmartAlertIsActivatedUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  public static SmartAlertIsActivatedUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, SmartAlertRepository repository) {
    return new SmartAlertIsActivatedUseCaseImpl(coroutineContextProvider, repository);
  }
}
