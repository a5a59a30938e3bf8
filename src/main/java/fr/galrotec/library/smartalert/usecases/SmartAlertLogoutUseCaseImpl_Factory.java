package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Dagger factory for SmartAlertLogoutUseCaseImpl. Because it is unscoped, each get() produces a
 * distinct instance.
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
public final class SmartAlertLogoutUseCaseImpl_Factory implements Factory<SmartAlertLogoutUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SmartAlertRepository> repositoryProvider;

  private SmartAlertLogoutUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartAlertLogoutUseCaseImpl get() {
    // Providers are queried on each call, context provider first and then repository, as the
    // constructor expects.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static SmartAlertLogoutUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertRepository> repositoryProvider) {
    return new SmartAlertLogoutUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  // Static construction shortcut for when both dependencies are already in hand.
  public static SmartAlertLogoutUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, SmartAlertRepository repository) {
    return new SmartAlertLogoutUseCaseImpl(coroutineContextProvider, repository);
  }
}
