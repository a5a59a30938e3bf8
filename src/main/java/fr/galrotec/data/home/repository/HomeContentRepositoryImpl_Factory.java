/*
 * Builds HomeContentRepositoryImpl objects around a HomeHomeDataApi client. create stores the
 * provider, and get resolves it and calls newInstance, which invokes the constructor. No scope or
 * qualifier is recorded, so the component can request a new repository at each injection site.
 */
package fr.galrotec.data.home.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.HomeHomeDataApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeContentRepositoryImpl_Factory implements Factory<HomeContentRepositoryImpl> {
  private final Provider<HomeHomeDataApi> homeHomeDataApiProvider;

  private HomeContentRepositoryImpl_Factory(
      Provider<HomeHomeDataApi> homeHomeDataApiProvider) {
    this.homeHomeDataApiProvider = homeHomeDataApiProvider;
  }

  @Override
  public HomeContentRepositoryImpl get() {
    return newInstance(homeHomeDataApiProvider.get());
  }

  public static HomeContentRepositoryImpl_Factory create(
      Provider<HomeHomeDataApi> homeHomeDataApiProvider) {
    return new HomeContentRepositoryImpl_Factory(homeHomeDataApiProvider);
  }

  public static HomeContentRepositoryImpl newInstance(HomeHomeDataApi homeHomeDataApi) {
    // Static, so a repository can be built directly from an API instance without going through the
    // provider.
    return new HomeContentRepositoryImpl(homeHomeDataApi);
  }
}
