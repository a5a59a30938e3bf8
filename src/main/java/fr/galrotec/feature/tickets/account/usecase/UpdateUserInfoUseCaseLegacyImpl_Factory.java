/*
 * Creates UpdateUserInfoUseCaseLegacyImpl from the same two dependencies as the password-change
 * use case: a CoroutineContextProvider and a TicketsUpdateUserRepository. create wraps the
 * providers, and get pulls fresh values and constructs through newInstance, producing a separate
 * instance per call.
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
 * No qualifier or scope is recorded, so plain bindings of both types are used.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class UpdateUserInfoUseCaseLegacyImpl_Factory implements Factory<UpdateUserInfoUseCaseLegacyImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsUpdateUserRepository> repositoryProvider;

  public UpdateUserInfoUseCaseLegacyImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsUpdateUserRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateUserInfoUseCaseLegacyImpl get() {
    // Arguments resolve left to right: context provider first, repository second.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static UpdateUserInfoUseCaseLegacyImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsUpdateUserRepository> repositoryProvider) {
    return new UpdateUserInfoUseCaseLegacyImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  /**
   * Takes resolved values, so it works without any provider or component.
   */
  public static UpdateUserInfoUseCaseLegacyImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TicketsUpdateUserRepository repository) {
    return new UpdateUserInfoUseCaseLegacyImpl(coroutineContextProvider, repository);
  }
}
