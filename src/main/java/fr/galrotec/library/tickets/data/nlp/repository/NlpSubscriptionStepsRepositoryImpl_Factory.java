/*
 * Dagger factory that builds NlpSubscriptionStepsRepositoryImpl from an
 * NlpUserContractsDataSource. The constructor is private, so the factory comes only from create(),
 * and newInstance() is the bare constructor call.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserContractsDataSource;

/**
 * Singleton is only recorded here. Unless the component caches the result, each get() returns a
 * distinct repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NlpSubscriptionStepsRepositoryImpl_Factory implements Factory<NlpSubscriptionStepsRepositoryImpl> {
  private final Provider<NlpUserContractsDataSource> dataSourceProvider;

  private NlpSubscriptionStepsRepositoryImpl_Factory(
      Provider<NlpUserContractsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public NlpSubscriptionStepsRepositoryImpl get() {
    // The provider is called once per get(), before the repository is constructed.
    return newInstance(dataSourceProvider.get());
  }

  public static NlpSubscriptionStepsRepositoryImpl_Factory create(
      Provider<NlpUserContractsDataSource> dataSourceProvider) {
    return new NlpSubscriptionStepsRepositoryImpl_Factory(dataSourceProvider);
  }

  public static NlpSubscriptionStepsRepositoryImpl newInstance(NlpUserContractsDataSource dataSource) {
    return new NlpSubscriptionStepsRepositoryImpl(dataSource);
  }
}
