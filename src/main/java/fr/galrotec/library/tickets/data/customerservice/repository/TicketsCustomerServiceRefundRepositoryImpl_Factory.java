/*
 * Builds TicketsCustomerServiceRefundRepositoryImpl for Dagger from a refund web service provider
 * and a Json provider. get resolves both and passes them to newInstance, which calls the
 * constructor.
 */
package fr.galrotec.library.tickets.data.customerservice.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceRefundWS;

import kotlinx.serialization.json.Json;

/**
 * The singleton scope tells Dagger to wrap this factory in a caching provider, so the component
 * constructs the repository once even though get itself creates a new one on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsCustomerServiceRefundRepositoryImpl_Factory implements Factory<TicketsCustomerServiceRefundRepositoryImpl> {
  private final Provider<TicketsCustomerServiceRefundWS> customerServiceRefundWS;

  private final Provider<Json> json;

  private TicketsCustomerServiceRefundRepositoryImpl_Factory(
      Provider<TicketsCustomerServiceRefundWS> customerServiceRefundWS, Provider<Json> json) {
    this.customerServiceRefundWS = customerServiceRefundWS;
    this.json = json;
  }

  @Override
  public TicketsCustomerServiceRefundRepositoryImpl get() {
    return newInstance(customerServiceRefundWS.get(), json.get());
  }

  public static TicketsCustomerServiceRefundRepositoryImpl_Factory create(
      Provider<TicketsCustomerServiceRefundWS> customerServiceRefundWS, Provider<Json> json) {
    return new TicketsCustomerServiceRefundRepositoryImpl_Factory(customerServiceRefundWS, json);
  }

  /**
   * Constructs directly from values, skipping the providers and any singleton caching.
   */
  public static TicketsCustomerServiceRefundRepositoryImpl newInstance(
      TicketsCustomerServiceRefundWS customerServiceRefundWS, Json json) {
    return new TicketsCustomerServiceRefundRepositoryImpl(customerServiceRefundWS, json);
  }
}
