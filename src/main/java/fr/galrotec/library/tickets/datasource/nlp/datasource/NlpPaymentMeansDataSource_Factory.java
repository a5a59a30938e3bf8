/*
 * Produces NlpPaymentMeansDataSource objects for Dagger. The factory holds a payment-means API
 * provider set by create. get reads an API from that provider and passes it to newInstance, which
 * wraps it in a new data source. No result is kept between calls.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpPaymentMeansApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpPaymentMeansDataSource_Factory implements Factory<NlpPaymentMeansDataSource> {
  private final Provider<TicketsNlpPaymentMeansApi> apiProvider;

  /**
   * Instances come only from create.
   */
  private NlpPaymentMeansDataSource_Factory(Provider<TicketsNlpPaymentMeansApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NlpPaymentMeansDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static NlpPaymentMeansDataSource_Factory create(
      Provider<TicketsNlpPaymentMeansApi> apiProvider) {
    return new NlpPaymentMeansDataSource_Factory(apiProvider);
  }

  /**
   * Static helper that builds the data source from a ready API object, with no provider involved.
   */
  public static NlpPaymentMeansDataSource newInstance(TicketsNlpPaymentMeansApi api) {
    return new NlpPaymentMeansDataSource(api);
  }
}
