/*
 * Builds BonjourRefreshTokenUseCaseImpl objects, taking the AppAuthRepository bound with the
 * BonjourAppAuth qualifier and a CoroutineContextProvider. Wiring code calls create with both
 * providers; the factory stores them and does no work until get() is called. get() resolves the
 * repository first and then the context provider, and passes both to newInstance. The scope
 * metadata is empty, so every get() builds a new refresh-token use case rather than reusing an
 * earlier one.
 */
package fr.galrotec.data.connect.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BonjourRefreshTokenUseCaseImpl_Factory implements Factory<BonjourRefreshTokenUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private BonjourRefreshTokenUseCaseImpl_Factory(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public BonjourRefreshTokenUseCaseImpl get() {
    // Both dependencies are fetched again here on every call; with unscoped bindings, two calls
    // can therefore receive two different repository instances.
    return newInstance(appAuthRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static BonjourRefreshTokenUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new BonjourRefreshTokenUseCaseImpl_Factory(appAuthRepositoryProvider, coroutineContextProvider);
  }

  public static BonjourRefreshTokenUseCaseImpl newInstance(AppAuthRepository appAuthRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new BonjourRefreshTokenUseCaseImpl(appAuthRepository, coroutineContextProvider);
  }
}
