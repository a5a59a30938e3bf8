/*
 * Assembles TicketingPaymentRepository from five dependencies: the basket converter, the
 * payment-info converter, the TicketingPaymentWS web service, the AppMapper and a DeviceConfig.
 * All five are stored as providers at construction. get() reads each one once, in constructor
 * order, and passes the values to newInstance, which calls the repository constructor. No scope is
 * recorded and nothing is cached here, so every get() returns a new repository.
 */
package fr.galrotec.library.tickets.data.payment.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.utils.AppMapper;
import fr.galrotec.library.tickets.common.core.model.DeviceConfig;
import fr.galrotec.library.tickets.datasource.payment.api.TicketingPaymentWS;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketingPaymentRepository_Factory implements Factory<TicketingPaymentRepository> {
  private final Provider<TicketingBasketToRemoteBasketConverter> basketConverterProvider;

  private final Provider<TicketsAskPaymentSuccessResponseToPaymentInfoConverter> paymentInfoConverterProvider;

  private final Provider<TicketingPaymentWS> paymentWsProvider;

  private final Provider<AppMapper> appMapperProvider;

  // The DeviceConfig is fetched from its provider on each get(). If that provider is bound to
  // changing state, each new repository receives the config that is current when it is built.
  private final Provider<DeviceConfig> deviceConfigProvider;

  public TicketingPaymentRepository_Factory(
      Provider<TicketingBasketToRemoteBasketConverter> basketConverterProvider,
      Provider<TicketsAskPaymentSuccessResponseToPaymentInfoConverter> paymentInfoConverterProvider,
      Provider<TicketingPaymentWS> paymentWsProvider, Provider<AppMapper> appMapperProvider,
      Provider<DeviceConfig> deviceConfigProvider) {
    this.basketConverterProvider = basketConverterProvider;
    this.paymentInfoConverterProvider = paymentInfoConverterProvider;
    this.paymentWsProvider = paymentWsProvider;
    this.appMapperProvider = appMapperProvider;
    this.deviceConfigProvider = deviceConfigProvider;
  }

  @Override
  public TicketingPaymentRepository get() {
    // The five values must follow the constructor order: basket converter, payment-info converter,
    // web service, mapper, then device config. Every type differs, so a wrong order fails to
    // compile.
    return newInstance(basketConverterProvider.get(), paymentInfoConverterProvider.get(), paymentWsProvider.get(), appMapperProvider.get(), deviceConfigProvider.get());
  }

  public static TicketingPaymentRepository_Factory create(
      Provider<TicketingBasketToRemoteBasketConverter> basketConverterProvider,
      Provider<TicketsAskPaymentSuccessResponseToPaymentInfoConverter> paymentInfoConverterProvider,
      Provider<TicketingPaymentWS> paymentWsProvider, Provider<AppMapper> appMapperProvider,
      Provider<DeviceConfig> deviceConfigProvider) {
    return new TicketingPaymentRepository_Factory(basketConverterProvider, paymentInfoConverterProvider, paymentWsProvider, appMapperProvider, deviceConfigProvider);
  }

  // Direct construction path for callers that already hold all five collaborators, bypassing the
  // providers entirely.
  public static TicketingPaymentRepository newInstance(
      TicketingBasketToRemoteBasketConverter basketConverter,
      TicketsAskPaymentSuccessResponseToPaymentInfoConverter paymentInfoConverter,
      TicketingPaymentWS paymentWs, AppMapper appMapper, DeviceConfig deviceConfig) {
    return new TicketingPaymentRepository(basketConverter, paymentInfoConverter, paymentWs, appMapper, deviceConfig);
  }
}
