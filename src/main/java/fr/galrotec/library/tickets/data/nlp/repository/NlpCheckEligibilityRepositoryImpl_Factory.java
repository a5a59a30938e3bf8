/*
 * Dagger factory that builds NlpCheckEligibilityRepositoryImpl from a CheckEligibilityDataSource,
 * which it takes from its provider on each get(). The constructor is private, so the factory can
 * only be made through create(). newInstance() is the plain constructor call that get() delegates
 * to.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.datasource.CheckEligibilityDataSource;

/**
 * The factory does not cache anything. The Singleton scope recorded here holds only if the
 * component keeps one instance; otherwise each get() makes a new repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpCheckEligibilityRepositoryImpl_Factory implements Factory<NlpCheckEligibilityRepositoryImpl> {
  private final Provider<CheckEligibilityDataSource> dataSourceProvider;

  private NlpCheckEligibilityRepositoryImpl_Factory(
      Provider<CheckEligibilityDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public NlpCheckEligibilityRepositoryImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  public static NlpCheckEligibilityRepositoryImpl_Factory create(
      Provider<CheckEligibilityDataSource> dataSourceProvider) {
    return new NlpCheckEligibilityRepositoryImpl_Factory(dataSourceProvider);
  }

  public static NlpCheckEligibilityRepositoryImpl newInstance(
      CheckEligibilityDataSource dataSource) {
    return new NlpCheckEligibilityRepositoryImpl(dataSource);
  }
}
