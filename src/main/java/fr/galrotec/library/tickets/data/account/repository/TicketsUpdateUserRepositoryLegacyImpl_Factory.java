/*
 * Supplies TicketsUpdateUserRepositoryLegacyImpl instances, each built around one
 * TicketsUserRepository taken from a stored provider. get, create and newInstance are the three
 * entry points: through a provider, by wrapping a provider, or from a ready repository.
 */
package fr.galrotec.library.tickets.data.account.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsUpdateUserRepositoryLegacyImpl_Factory implements Factory<TicketsUpdateUserRepositoryLegacyImpl> {
  private final Provider<TicketsUserRepository> userRepositoryProvider;

  public TicketsUpdateUserRepositoryLegacyImpl_Factory(
      Provider<TicketsUserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TicketsUpdateUserRepositoryLegacyImpl get() {
    // A fresh TicketsUserRepository is requested on each call, so the resulting object shares its
    // inner repository with others only if the provider itself hands back the same one.
    return newInstance(userRepositoryProvider.get());
  }

  public static TicketsUpdateUserRepositoryLegacyImpl_Factory create(
      Provider<TicketsUserRepository> userRepositoryProvider) {
    return new TicketsUpdateUserRepositoryLegacyImpl_Factory(userRepositoryProvider);
  }

  public static TicketsUpdateUserRepositoryLegacyImpl newInstance(
      TicketsUserRepository userRepository) {
    return new TicketsUpdateUserRepositoryLegacyImpl(userRepository);
  }
}
