/*
 * Builds SetUserBirthdateUseCaseImpl instances from a TicketsLocalRepository and a
 * CoroutineContextProvider, each drawn from its own provider when get runs. The two values pass
 * through newInstance in the same order the use case constructor declares them.
 */
package fr.galrotec.library.tickets.data.account.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetUserBirthdateUseCaseImpl_Factory implements Factory<SetUserBirthdateUseCaseImpl> {
  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public SetUserBirthdateUseCaseImpl_Factory(
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SetUserBirthdateUseCaseImpl get() {
    // The repository provider is queried before the coroutine provider because of left-to-right
    // argument evaluation, and each call builds a separate use case.
    return newInstance(localRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static SetUserBirthdateUseCaseImpl_Factory create(
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new SetUserBirthdateUseCaseImpl_Factory(localRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Declaring the parameters in this order keeps the two distinct types matched to the
   * constructor; reordering them here without changing the constructor would not compile.
   */
  public static SetUserBirthdateUseCaseImpl newInstance(TicketsLocalRepository localRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new SetUserBirthdateUseCaseImpl(localRepository, coroutineContextProvider);
  }
}
