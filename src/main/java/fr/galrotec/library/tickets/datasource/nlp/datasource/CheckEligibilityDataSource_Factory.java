/*
 * Builds CheckEligibilityDataSource instances for Dagger. create wraps an API provider in a
 * factory. Each get call then pulls an API from that provider and hands it to newInstance, which
 * calls the constructor. The factory caches nothing, so every get returns a new data source, and
 * any sharing comes only from how the provider itself is scoped.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpCheckEligibilityApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckEligibilityDataSource_Factory implements Factory<CheckEligibilityDataSource> {
  private final Provider<TicketsNlpCheckEligibilityApi> apiProvider;

  /**
   * Private, so the only way to obtain this factory is through create.
   */
  private CheckEligibilityDataSource_Factory(Provider<TicketsNlpCheckEligibilityApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckEligibilityDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static CheckEligibilityDataSource_Factory create(
      Provider<TicketsNlpCheckEligibilityApi> apiProvider) {
    return new CheckEligibilityDataSource_Factory(apiProvider);
  }

  /**
   * Static so that code already holding an API can build the data source without going through a
   * provider.
   */
  public static CheckEligibilityDataSource newInstance(TicketsNlpCheckEligibilityApi api) {
    return new CheckEligibilityDataSource(api);
  }
}
