/*
 * Builds a new MaasPushHookImpl from three injected providers: the event repository, a coroutine
 * scope and a coroutine context provider. The metadata records the ApplicationScope qualifier on
 * one of these dependencies. The scope metadata is empty and newInstance always calls the
 * constructor, so each get yields a distinct hook.
 */
package fr.galrotec.library.async.notification.maas.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.di.annotation.ApplicationScope")
@DaggerGenerated
public final class MaasPushHookImpl_Factory implements Factory<MaasPushHookImpl> {
  private final Provider<AsyncMaasEventRepository> repositoryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private MaasPushHookImpl_Factory(Provider<AsyncMaasEventRepository> repositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineContextProvider> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MaasPushHookImpl get() {
    // The providers are read on each call, in constructor order: repository, scope, then context
    // provider.
    return newInstance(repositoryProvider.get(), scopeProvider.get(), contextProvider.get());
  }

  public static MaasPushHookImpl_Factory create(
      Provider<AsyncMaasEventRepository> repositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineContextProvider> contextProvider) {
    // create only stores the providers, and no dependency is resolved until get runs.
    return new MaasPushHookImpl_Factory(repositoryProvider, scopeProvider, contextProvider);
  }

  /**
   * Lets callers build the hook directly from values they already hold, without going through the
   * providers.
   */
  public static MaasPushHookImpl newInstance(AsyncMaasEventRepository repository,
      CoroutineScope scope, CoroutineContextProvider contextProvider) {
    return new MaasPushHookImpl(repository, scope, contextProvider);
  }
}
