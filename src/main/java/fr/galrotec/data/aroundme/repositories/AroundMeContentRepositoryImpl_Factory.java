/*
 * Supplies AroundMeContentRepositoryImpl objects: get reads the stored API provider and hands the
 * result to newInstance, which runs the constructor.
 */
package fr.galrotec.data.aroundme.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeAroundMeDataApi;

/**
 * No scope value is given, so nothing here ties the repository to one instance; each get call
 * returns a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeContentRepositoryImpl_Factory implements Factory<AroundMeContentRepositoryImpl> {
  private final Provider<AroundMeAroundMeDataApi> aroundMeDataApiProvider;

  private AroundMeContentRepositoryImpl_Factory(
      Provider<AroundMeAroundMeDataApi> aroundMeDataApiProvider) {
    this.aroundMeDataApiProvider = aroundMeDataApiProvider;
  }

  @Override
  public AroundMeContentRepositoryImpl get() {
    // The API is fetched from the provider at call time, so a provider that yields a fresh API per
    // call gives each repository its own.
    return newInstance(aroundMeDataApiProvider.get());
  }

  public static AroundMeContentRepositoryImpl_Factory create(
      Provider<AroundMeAroundMeDataApi> aroundMeDataApiProvider) {
    return new AroundMeContentRepositoryImpl_Factory(aroundMeDataApiProvider);
  }

  public static AroundMeContentRepositoryImpl newInstance(
      AroundMeAroundMeDataApi aroundMeDataApi) {
    return new AroundMeContentRepositoryImpl(aroundMeDataApi);
  }
}
