/*
 * Supplies GetAlertLineUseCaseImpl objects to the dependency graph by pairing a
 * CoroutineContextProvider with an AlertLineRepository. Both dependencies are kept as providers at
 * construction and resolved only when get() runs. Each call asks both providers again, context
 * first and then repository, before handing the pair to newInstance. The empty scope and qualifier
 * metadata mean the binding is unscoped and unqualified, so this class caches nothing.
 */
package fr.galrotec.library.alert.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.data.repository.AlertLineRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAlertLineUseCaseImpl_Factory implements Factory<GetAlertLineUseCaseImpl> {
  /**
   * Stored as a provider rather than a value, so resolution waits until get() is called.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AlertLineRepository> alertLineRepositoryProvider;

  public GetAlertLineUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AlertLineRepository> alertLineRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.alertLineRepositoryProvider = alertLineRepositoryProvider;
  }

  @Override
  public GetAlertLineUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), alertLineRepositoryProvider.get());
  }

  public static GetAlertLineUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AlertLineRepository> alertLineRepositoryProvider) {
    return new GetAlertLineUseCaseImpl_Factory(coroutineContextProvider, alertLineRepositoryProvider);
  }

  /**
   * Calls the constructor directly with ready values and skips the providers entirely.
   */
  public static GetAlertLineUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      AlertLineRepository alertLineRepository) {
    return new GetAlertLineUseCaseImpl(coroutineContextProvider, alertLineRepository);
  }
}
