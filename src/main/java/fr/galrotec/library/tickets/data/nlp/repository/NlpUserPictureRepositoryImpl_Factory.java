/*
 * Dagger factory that builds NlpUserPictureRepositoryImpl from an NlpUserPictureDataSource. get()
 * takes a data source from the provider and passes it to newInstance().
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserPictureDataSource;

/**
 * Unscoped: no scope is recorded and the factory caches nothing, so every get() produces a new
 * repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NlpUserPictureRepositoryImpl_Factory implements Factory<NlpUserPictureRepositoryImpl> {
  private final Provider<NlpUserPictureDataSource> dataSourceProvider;

  private NlpUserPictureRepositoryImpl_Factory(
      Provider<NlpUserPictureDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public NlpUserPictureRepositoryImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  // The only way to build the factory, since the constructor is private. The provider is not
  // called until get().
  public static NlpUserPictureRepositoryImpl_Factory create(
      Provider<NlpUserPictureDataSource> dataSourceProvider) {
    return new NlpUserPictureRepositoryImpl_Factory(dataSourceProvider);
  }

  public static NlpUserPictureRepositoryImpl newInstance(NlpUserPictureDataSource dataSource) {
    return new NlpUserPictureRepositoryImpl(dataSource);
  }
}
