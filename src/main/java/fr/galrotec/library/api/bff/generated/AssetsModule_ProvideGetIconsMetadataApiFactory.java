/*
 * Supplies an AssetsGetIconsMetadataApi by resolving a Retrofit and passing it to
 * AssetsModule.INSTANCE.provideGetIconsMetadataApi. The factory holds only the Retrofit provider
 * and goes back through the module on every get(). The singleton scope it records is enforced by
 * the enclosing component.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AssetsGetIconsMetadataApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier picks which Retrofit binding feeds the module method, so changing it changes the
 * Retrofit the API is built on.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class AssetsModule_ProvideGetIconsMetadataApiFactory implements Factory<AssetsGetIconsMetadataApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AssetsModule_ProvideGetIconsMetadataApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssetsGetIconsMetadataApi get() {
    return provideGetIconsMetadataApi(retrofitProvider.get());
  }

  public static AssetsModule_ProvideGetIconsMetadataApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AssetsModule_ProvideGetIconsMetadataApiFactory(retrofitProvider);
  }

  public static AssetsGetIconsMetadataApi provideGetIconsMetadataApi(Retrofit retrofit) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(AssetsModule.INSTANCE.provideGetIconsMetadataApi(retrofit));
  }
}
