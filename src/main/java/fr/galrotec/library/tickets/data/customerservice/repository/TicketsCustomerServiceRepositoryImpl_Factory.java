/*
 * Builds TicketsCustomerServiceRepositoryImpl for Dagger from five providers: Json, tickets
 * parser, customer service web service, SDK data source and Android Context. create captures the
 * providers, and get resolves each one per call and passes the values to newInstance, which calls
 * the constructor. Unlike the refund repository factory, this binding is unscoped, so each get
 * returns a separate repository.
 */
package fr.galrotec.library.tickets.data.customerservice.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser;
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceWS;
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface;

import kotlinx.serialization.json.Json;

/**
 * Empty metadata means no scope and no qualifiers. The Context is therefore matched by type alone,
 * so the graph must offer exactly one unqualified Context binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCustomerServiceRepositoryImpl_Factory implements Factory<TicketsCustomerServiceRepositoryImpl> {
  private final Provider<Json> json;

  private final Provider<TicketsParser> ticketsParser;

  private final Provider<TicketsCustomerServiceWS> customerServiceWS;

  private final Provider<SdkDataSourceInterface> sdkDataSource;

  private final Provider<Context> context;

  private TicketsCustomerServiceRepositoryImpl_Factory(Provider<Json> json,
      Provider<TicketsParser> ticketsParser,
      Provider<TicketsCustomerServiceWS> customerServiceWS,
      Provider<SdkDataSourceInterface> sdkDataSource, Provider<Context> context) {
    this.json = json;
    this.ticketsParser = ticketsParser;
    this.customerServiceWS = customerServiceWS;
    this.sdkDataSource = sdkDataSource;
    this.context = context;
  }

  @Override
  public TicketsCustomerServiceRepositoryImpl get() {
    // Resolves all five providers in constructor order on every call; the argument order must
    // follow the constructor signature shown in newInstance.
    return newInstance(json.get(), ticketsParser.get(), customerServiceWS.get(), sdkDataSource.get(), context.get());
  }

  public static TicketsCustomerServiceRepositoryImpl_Factory create(Provider<Json> json,
      Provider<TicketsParser> ticketsParser,
      Provider<TicketsCustomerServiceWS> customerServiceWS,
      Provider<SdkDataSourceInterface> sdkDataSource, Provider<Context> context) {
    return new TicketsCustomerServiceRepositoryImpl_Factory(json, ticketsParser, customerServiceWS, sdkDataSource, context);
  }

  public static TicketsCustomerServiceRepositoryImpl newInstance(Json json,
      TicketsParser ticketsParser, TicketsCustomerServiceWS customerServiceWS,
      SdkDataSourceInterface sdkDataSource, Context context) {
    return new TicketsCustomerServiceRepositoryImpl(json, ticketsParser, customerServiceWS, sdkDataSource, context);
  }
}
