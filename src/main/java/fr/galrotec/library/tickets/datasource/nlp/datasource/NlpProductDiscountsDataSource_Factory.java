/*
 * Builds NlpProductDiscountsDataSource instances for Dagger. Unlike its sibling factories, its API
 * type comes from the generated BFF apis package, not from the nlp api package. create keeps the
 * provider, and each get asks it for an API and feeds that to newInstance. The factory stores no
 * instance, so every get yields a new data source.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketNavigoLibertyPlusDetailsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpProductDiscountsDataSource_Factory implements Factory<NlpProductDiscountsDataSource> {
  private final Provider<TicketsGetTicketNavigoLibertyPlusDetailsApi> apiProvider;

  /**
   * Private, so the factory can only be built through create.
   */
  private NlpProductDiscountsDataSource_Factory(
      Provider<TicketsGetTicketNavigoLibertyPlusDetailsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NlpProductDiscountsDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static NlpProductDiscountsDataSource_Factory create(
      Provider<TicketsGetTicketNavigoLibertyPlusDetailsApi> apiProvider) {
    return new NlpProductDiscountsDataSource_Factory(apiProvider);
  }

  /**
   * Builds the data source directly from an API object, for callers that need no provider.
   */
  public static NlpProductDiscountsDataSource newInstance(
      TicketsGetTicketNavigoLibertyPlusDetailsApi api) {
    return new NlpProductDiscountsDataSource(api);
  }
}
