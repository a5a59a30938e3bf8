/*
 * Supplies InvalidateLocalCacheUseCaseImpl objects to Dagger, each wrapping a
 * TicketsLocalRepository taken from the provider stored when create was called. get resolves the
 * repository when it is called, not when the factory is built, then passes it to newInstance.
 */
package fr.galrotec.library.tickets.data.local.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

/**
 * Both metadata annotations are empty, so no scope or qualifier applies and the provider is fed by
 * the unqualified TicketsLocalRepository binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InvalidateLocalCacheUseCaseImpl_Factory implements Factory<InvalidateLocalCacheUseCaseImpl> {
  private final Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider;

  private InvalidateLocalCacheUseCaseImpl_Factory(
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    this.ticketsLocalRepositoryProvider = ticketsLocalRepositoryProvider;
  }

  @Override
  public InvalidateLocalCacheUseCaseImpl get() {
    return newInstance(ticketsLocalRepositoryProvider.get());
  }

  public static InvalidateLocalCacheUseCaseImpl_Factory create(
      Provider<TicketsLocalRepository> ticketsLocalRepositoryProvider) {
    return new InvalidateLocalCacheUseCaseImpl_Factory(ticketsLocalRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the use case without a provider.
   */
  public static InvalidateLocalCacheUseCaseImpl newInstance(
      TicketsLocalRepository ticketsLocalRepository) {
    return new InvalidateLocalCacheUseCaseImpl(ticketsLocalRepository);
  }
}
