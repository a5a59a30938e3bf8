/*
 * Dagger factory that builds NlpGetProductsDiscountRepositoryImpl around an
 * NlpProductDiscountsDataSource. get() asks the provider for a data source and passes it to
 * newInstance(), which only calls the constructor.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpProductDiscountsDataSource;

/**
 * Empty scope metadata means the binding is unscoped. The factory caches nothing, so every get()
 * yields a new repository, and possibly a new data source too if that provider is also unscoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpGetProductsDiscountRepositoryImpl_Factory implements Factory<NlpGetProductsDiscountRepositoryImpl> {
  private final Provider<NlpProductDiscountsDataSource> dataSourceProvider;

  private NlpGetProductsDiscountRepositoryImpl_Factory(
      Provider<NlpProductDiscountsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public NlpGetProductsDiscountRepositoryImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  // This is the only entry point, since the constructor is private. It stores the provider without
  // calling it.
  public static NlpGetProductsDiscountRepositoryImpl_Factory create(
      Provider<NlpProductDiscountsDataSource> dataSourceProvider) {
    return new NlpGetProductsDiscountRepositoryImpl_Factory(dataSourceProvider);
  }

  public static NlpGetProductsDiscountRepositoryImpl newInstance(
      NlpProductDiscountsDataSource dataSource) {
    return new NlpGetProductsDiscountRepositoryImpl(dataSource);
  }
}
