/*
 * Creates ItinerariesStreamRepository objects for Dagger from four providers: coroutine contexts,
 * an SSE client, a kotlinx Json instance and the BFF environment config. The providers are stored
 * at construction and only queried inside get, so the dependencies are resolved each time a
 * repository is requested, not when the factory is built. get then forwards the four values, in
 * constructor order, to newInstance, which calls the constructor directly.
 */
package fr.galrotec.library.itinerary.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.BffEnvConfig;
import fr.galrotec.library.api.bff.sse.SSEClient;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItinerariesStreamRepository_Factory implements Factory<ItinerariesStreamRepository> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SSEClient> sseClientProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<BffEnvConfig> bffEnvConfigProvider;

  public ItinerariesStreamRepository_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SSEClient> sseClientProvider, Provider<Json> jsonProvider,
      Provider<BffEnvConfig> bffEnvConfigProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.sseClientProvider = sseClientProvider;
    this.jsonProvider = jsonProvider;
    this.bffEnvConfigProvider = bffEnvConfigProvider;
  }

  @Override
  public ItinerariesStreamRepository get() {
    // Each call reads every provider once and builds a new repository; whether the four
    // dependencies are shared between repositories depends on how their own providers are bound,
    // not on this factory.
    return newInstance(coroutineContextProvider.get(), sseClientProvider.get(), jsonProvider.get(), bffEnvConfigProvider.get());
  }

  public static ItinerariesStreamRepository_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SSEClient> sseClientProvider, Provider<Json> jsonProvider,
      Provider<BffEnvConfig> bffEnvConfigProvider) {
    return new ItinerariesStreamRepository_Factory(coroutineContextProvider, sseClientProvider, jsonProvider, bffEnvConfigProvider);
  }

  public static ItinerariesStreamRepository newInstance(
      CoroutineContextProvider coroutineContextProvider, SSEClient sseClient, Json json,
      BffEnvConfig bffEnvConfig) {
    return new ItinerariesStreamRepository(coroutineContextProvider, sseClient, json, bffEnvConfig);
  }
}
