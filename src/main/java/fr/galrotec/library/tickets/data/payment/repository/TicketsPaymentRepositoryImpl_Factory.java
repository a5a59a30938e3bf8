/*
 * Dagger Factory that builds TicketsPaymentRepositoryImpl from six injected dependencies: the API
 * environment config, the basket and ask-payment converters, the payment web service, a Json
 * instance and the device config. It stores one Provider per dependency. On every get(), it asks
 * each provider for a value and passes the values to the constructor. The Singleton scope appears
 * only in the metadata annotation, and this class keeps no instance, so repeated get() calls
 * create separate repositories.
 */
package fr.galrotec.library.tickets.data.payment.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.common.core.model.DeviceConfig;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.payment.api.TicketsPaymentWS;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsPaymentRepositoryImpl_Factory implements Factory<TicketsPaymentRepositoryImpl> {
  private final Provider<TicketsApiEnvConfig> apiEnvConfigProvider;

  private final Provider<TicketsBasketToRemoteBasketConverter> basketConverterProvider;

  private final Provider<TicketsAskPaymentSuccessResponseToPaymentInfoConverter> askPaymentConverterProvider;

  private final Provider<TicketsPaymentWS> paymentWSProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<DeviceConfig> deviceConfigProvider;

  /**
   * Private so instances come only from create(); the six providers are kept as given and resolved
   * lazily in get().
   */
  private TicketsPaymentRepositoryImpl_Factory(Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<TicketsBasketToRemoteBasketConverter> basketConverterProvider,
      Provider<TicketsAskPaymentSuccessResponseToPaymentInfoConverter> askPaymentConverterProvider,
      Provider<TicketsPaymentWS> paymentWSProvider, Provider<Json> jsonProvider,
      Provider<DeviceConfig> deviceConfigProvider) {
    this.apiEnvConfigProvider = apiEnvConfigProvider;
    this.basketConverterProvider = basketConverterProvider;
    this.askPaymentConverterProvider = askPaymentConverterProvider;
    this.paymentWSProvider = paymentWSProvider;
    this.jsonProvider = jsonProvider;
    this.deviceConfigProvider = deviceConfigProvider;
  }

  @Override
  public TicketsPaymentRepositoryImpl get() {
    // Providers are queried in constructor-parameter order on each call, and a provider that
    // yields a new object each time gives each repository its own dependency.
    return newInstance(apiEnvConfigProvider.get(), basketConverterProvider.get(), askPaymentConverterProvider.get(), paymentWSProvider.get(), jsonProvider.get(), deviceConfigProvider.get());
  }

  public static TicketsPaymentRepositoryImpl_Factory create(
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<TicketsBasketToRemoteBasketConverter> basketConverterProvider,
      Provider<TicketsAskPaymentSuccessResponseToPaymentInfoConverter> askPaymentConverterProvider,
      Provider<TicketsPaymentWS> paymentWSProvider, Provider<Json> jsonProvider,
      Provider<DeviceConfig> deviceConfigProvider) {
    return new TicketsPaymentRepositoryImpl_Factory(apiEnvConfigProvider, basketConverterProvider, askPaymentConverterProvider, paymentWSProvider, jsonProvider, deviceConfigProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build a repository without providers; the
   * argument order must match the constructor's.
   */
  public static TicketsPaymentRepositoryImpl newInstance(TicketsApiEnvConfig apiEnvConfig,
      TicketsBasketToRemoteBasketConverter basketConverter,
      TicketsAskPaymentSuccessResponseToPaymentInfoConverter askPaymentConverter,
      TicketsPaymentWS paymentWS, Json json, DeviceConfig deviceConfig) {
    return new TicketsPaymentRepositoryImpl(apiEnvConfig, basketConverter, askPaymentConverter, paymentWS, json, deviceConfig);
  }
}
