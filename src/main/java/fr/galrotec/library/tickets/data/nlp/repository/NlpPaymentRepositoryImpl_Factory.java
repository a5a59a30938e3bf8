/*
 * Dagger factory that builds NlpPaymentRepositoryImpl from a payment-means data source and
 * TicketsApiEnvConfig. get() resolves both providers in argument order, data source first, then
 * hands them to newInstance(). The repository is therefore built only after both dependencies have
 * been obtained.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpPaymentMeansDataSource;

/**
 * Only the scope is recorded here; the factory itself keeps no instance. A single shared
 * repository therefore depends on the component caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NlpPaymentRepositoryImpl_Factory implements Factory<NlpPaymentRepositoryImpl> {
  private final Provider<NlpPaymentMeansDataSource> dataSourceProvider;

  private final Provider<TicketsApiEnvConfig> configProvider;

  private NlpPaymentRepositoryImpl_Factory(Provider<NlpPaymentMeansDataSource> dataSourceProvider,
      Provider<TicketsApiEnvConfig> configProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public NlpPaymentRepositoryImpl get() {
    return newInstance(dataSourceProvider.get(), configProvider.get());
  }

  public static NlpPaymentRepositoryImpl_Factory create(
      Provider<NlpPaymentMeansDataSource> dataSourceProvider,
      Provider<TicketsApiEnvConfig> configProvider) {
    return new NlpPaymentRepositoryImpl_Factory(dataSourceProvider, configProvider);
  }

  // Plain constructor call with no checks. The argument order must match the
  // NlpPaymentRepositoryImpl constructor.
  public static NlpPaymentRepositoryImpl newInstance(NlpPaymentMeansDataSource dataSource,
      TicketsApiEnvConfig config) {
    return new NlpPaymentRepositoryImpl(dataSource, config);
  }
}
