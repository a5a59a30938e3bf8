/*
 * Supplies NlpUserConsentDataSource objects to Dagger. create captures a user-consent API
 * provider. Each get call fetches an API from it and passes it through newInstance to the
 * constructor. Because nothing is cached here, every call gives a distinct data source unless the
 * provider binding is scoped.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpUserConsentApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpUserConsentDataSource_Factory implements Factory<NlpUserConsentDataSource> {
  private final Provider<TicketsNlpUserConsentApi> apiProvider;

  /**
   * Only create calls this constructor.
   */
  private NlpUserConsentDataSource_Factory(Provider<TicketsNlpUserConsentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NlpUserConsentDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static NlpUserConsentDataSource_Factory create(
      Provider<TicketsNlpUserConsentApi> apiProvider) {
    return new NlpUserConsentDataSource_Factory(apiProvider);
  }

  /**
   * Static, so tests or manual wiring can build a data source from an API instance alone.
   */
  public static NlpUserConsentDataSource newInstance(TicketsNlpUserConsentApi api) {
    return new NlpUserConsentDataSource(api);
  }
}
