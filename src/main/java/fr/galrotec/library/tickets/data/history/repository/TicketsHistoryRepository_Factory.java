/*
 * Builds TicketsHistoryRepository objects for dependency injection. create stores three providers,
 * and each get call pulls a value from each provider and hands them to newInstance, which calls
 * the repository constructor. The factory keeps no built instance, so every get yields a new
 * repository.
 */
package fr.galrotec.library.tickets.data.history.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.history.api.TicketsHistoryApi;
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsHistoryRepository_Factory implements Factory<TicketsHistoryRepository> {
  private final Provider<TicketsHistoryApi> historyApiProvider;

  private final Provider<TicketsOperationExecutor> executorProvider;

  private final Provider<Json> jsonProvider;

  private TicketsHistoryRepository_Factory(Provider<TicketsHistoryApi> historyApiProvider,
      Provider<TicketsOperationExecutor> executorProvider, Provider<Json> jsonProvider) {
    this.historyApiProvider = historyApiProvider;
    this.executorProvider = executorProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public TicketsHistoryRepository get() {
    // Providers are read on every call, in constructor order (history API, executor, JSON), so any
    // provider that creates values is asked for a new one each time.
    return newInstance(historyApiProvider.get(), executorProvider.get(), jsonProvider.get());
  }

  public static TicketsHistoryRepository_Factory create(
      Provider<TicketsHistoryApi> historyApiProvider,
      Provider<TicketsOperationExecutor> executorProvider, Provider<Json> jsonProvider) {
    return new TicketsHistoryRepository_Factory(historyApiProvider, executorProvider, jsonProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build a repository without any
   * provider.
   */
  public static TicketsHistoryRepository newInstance(TicketsHistoryApi historyApi,
      TicketsOperationExecutor executor, Json json) {
    return new TicketsHistoryRepository(historyApi, executor, json);
  }
}
