/*
 * Builds ChangeUserPasswordUseCaseLegacyImpl from a coroutine context provider and a
 * TicketsUpdateUserRepository. The component obtains this factory through create, then calls get
 * for each instance needed. get resolves both providers and delegates to newInstance, which calls
 * the constructor directly.
 */
package fr.galrotec.feature.tickets.account.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.account.repository.TicketsUpdateUserRepository;

import javax.inject.Provider;

/**
 * Empty qualifier and scope metadata: the dependencies are unqualified and the type is unscoped.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ChangeUserPasswordUseCaseLegacyImpl_Factory implements Factory<ChangeUserPasswordUseCaseLegacyImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsUpdateUserRepository> repositoryProvider;

  public ChangeUserPasswordUseCaseLegacyImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsUpdateUserRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangeUserPasswordUseCaseLegacyImpl get() {
    // Each get call resolves both providers and builds a new object, with coroutineContextProvider
    // fetched before the repository.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static ChangeUserPasswordUseCaseLegacyImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsUpdateUserRepository> repositoryProvider) {
    return new ChangeUserPasswordUseCaseLegacyImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  /**
   * Bypasses the providers, so a caller may pass ready values, for example in tests.
   */
  public static ChangeUserPasswordUseCaseLegacyImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TicketsUpdateUserRepository repository) {
    return new ChangeUserPasswordUseCaseLegacyImpl(coroutineContextProvider, repository);
  }
}
