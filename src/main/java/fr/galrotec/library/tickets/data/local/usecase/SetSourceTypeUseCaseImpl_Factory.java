/*
 * Produces SetSourceTypeUseCaseImpl objects from a TicketsLocalRepository and a
 * CoroutineContextProvider, both supplied lazily through providers. Each get() resolves the
 * repository first and then the context provider, and passes them to the use case constructor. No
 * instance is kept, so every call returns a new use case.
 */
package fr.galrotec.library.tickets.data.local.usecase;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetSourceTypeUseCaseImpl_Factory implements Factory<SetSourceTypeUseCaseImpl> {
  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  public SetSourceTypeUseCaseImpl_Factory(
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetSourceTypeUseCaseImpl get() {
    // Arguments follow the constructor order, repository before context. The two types differ, so
    // swapping them would fail to compile instead of silently miswiring.
    return newInstance(ticketsLocalRepositoryProvider.get(), contextProvider.get());
  }

  public static SetSourceTypeUseCaseImpl_Factory create(
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new SetSourceTypeUseCaseImpl_Factory(ticketsLocalRepositoryProvider, contextProvider);
  }

  // Builds the use case directly, with no provider lookup, when both dependencies are already
  // available.
  public static SetSourceTypeUseCaseImpl newInstance(
      TicketsLocalRepository ticketsLocalRepository, CoroutineContextProvider contextProvider) {
    return new SetSourceTypeUseCaseImpl(ticketsLocalRepository, contextProvider);
  }
}
