/*
 * Dagger factory that assembles MicromobilityEndRideRepositoryImpl from three dependencies: a
 * kotlinx Json instance, the generated end-order API client and a CoroutineContextProvider.
 * create() stores the three providers, get() resolves them in turn, and newInstance passes them to
 * the constructor in the same order. Nothing is cached, so each get() builds a new repository.
 */
package fr.galrotec.library.maas.data.micromobility.orders.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersEndMicromobilityOrderApi;
import fr.galrotec.library.core.CoroutineContextProvider;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRideRepositoryImpl_Factory implements Factory<MicromobilityEndRideRepositoryImpl> {
  /**
   * All three provider fields are resolved only inside get(), so dependencies are looked up for
   * each construction rather than when the factory is created.
   */
  private final Provider<Json> jsonProvider;

  private final Provider<OrdersEndMicromobilityOrderApi> apiProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private MicromobilityEndRideRepositoryImpl_Factory(Provider<Json> jsonProvider,
      Provider<OrdersEndMicromobilityOrderApi> apiProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.jsonProvider = jsonProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MicromobilityEndRideRepositoryImpl get() {
    return newInstance(jsonProvider.get(), apiProvider.get(), contextProvider.get());
  }

  public static MicromobilityEndRideRepositoryImpl_Factory create(
      Provider<Json> jsonProvider, Provider<OrdersEndMicromobilityOrderApi> apiProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new MicromobilityEndRideRepositoryImpl_Factory(jsonProvider, apiProvider, contextProvider);
  }

  /**
   * Static entry point that the component can call directly when it already holds the three
   * values, bypassing the providers.
   */
  public static MicromobilityEndRideRepositoryImpl newInstance(Json json,
      OrdersEndMicromobilityOrderApi api, CoroutineContextProvider contextProvider) {
    return new MicromobilityEndRideRepositoryImpl(json, api, contextProvider);
  }
}
