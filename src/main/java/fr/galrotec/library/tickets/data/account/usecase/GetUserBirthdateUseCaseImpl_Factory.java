/*
 * Builds GetUserBirthdateUseCaseImpl instances, each wrapping a TicketsLocalRepository taken from
 * a stored provider at the time get is called. The static create and newInstance methods give the
 * same result, from a provider or from an existing repository.
 */
package fr.galrotec.library.tickets.data.account.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserBirthdateUseCaseImpl_Factory implements Factory<GetUserBirthdateUseCaseImpl> {
  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  public GetUserBirthdateUseCaseImpl_Factory(
      Provider<TicketsLocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GetUserBirthdateUseCaseImpl get() {
    // Nothing is cached, so each call yields a new use case, and the repository it holds is
    // whatever the provider returns on this call.
    return newInstance(localRepositoryProvider.get());
  }

  public static GetUserBirthdateUseCaseImpl_Factory create(
      Provider<TicketsLocalRepository> localRepositoryProvider) {
    return new GetUserBirthdateUseCaseImpl_Factory(localRepositoryProvider);
  }

  public static GetUserBirthdateUseCaseImpl newInstance(TicketsLocalRepository localRepository) {
    return new GetUserBirthdateUseCaseImpl(localRepository);
  }
}
