/*
 * Supplies TicketingUserRepository instances. On each get() call it pulls the account-user web
 * service and the AppMapper from their providers and hands them to the repository constructor. No
 * scope is recorded and no field caches a result, so every get() returns a new repository.
 */
package fr.galrotec.library.tickets.data.account.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.utils.AppMapper;
import fr.galrotec.library.tickets.datasource.account.api.TicketingAccountUserWS;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketingUserRepository_Factory implements Factory<TicketingUserRepository> {
  // Kept as a provider rather than resolved at construction, so the web service is only obtained
  // when get() runs.
  private final Provider<TicketingAccountUserWS> accountUserWsProvider;

  private final Provider<AppMapper> appMapperProvider;

  public TicketingUserRepository_Factory(Provider<TicketingAccountUserWS> accountUserWsProvider,
      Provider<AppMapper> appMapperProvider) {
    this.accountUserWsProvider = accountUserWsProvider;
    this.appMapperProvider = appMapperProvider;
  }

  @Override
  public TicketingUserRepository get() {
    return newInstance(accountUserWsProvider.get(), appMapperProvider.get());
  }

  public static TicketingUserRepository_Factory create(
      Provider<TicketingAccountUserWS> accountUserWsProvider,
      Provider<AppMapper> appMapperProvider) {
    return new TicketingUserRepository_Factory(accountUserWsProvider, appMapperProvider);
  }

  // Static, so other factories or tests can build the repository from ready objects and skip the
  // providers.
  public static TicketingUserRepository newInstance(TicketingAccountUserWS accountUserWs,
      AppMapper appMapper) {
    return new TicketingUserRepository(accountUserWs, appMapper);
  }
}
