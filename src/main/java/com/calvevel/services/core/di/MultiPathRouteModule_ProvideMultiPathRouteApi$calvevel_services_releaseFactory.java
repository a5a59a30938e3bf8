/*
 * Produces the FetchMultiPathRouteApi by handing a Retrofit.Builder and a Converter.Factory to
 * MultiPathRouteModule.INSTANCE. Because the constructor is private, instances come from create,
 * which only stores the two providers. get resolves them when called and goes through the static
 * provide method, which can also be called directly with ready-made arguments.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultiPathRouteModule_ProvideMultiPathRouteApi$calvevel_services_releaseFactory implements Factory<FetchMultiPathRouteApi> {
  /**
   * Held as a provider so the builder is fetched only when an api is requested.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private MultiPathRouteModule_ProvideMultiPathRouteApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchMultiPathRouteApi get() {
    // Java evaluates the builder argument before the converter factory, and both providers are
    // queried anew on every call because no api is stored.
    return provideMultiPathRouteApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static MultiPathRouteModule_ProvideMultiPathRouteApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new MultiPathRouteModule_ProvideMultiPathRouteApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchMultiPathRouteApi provideMultiPathRouteApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // Returns the module's api unchanged, or throws NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(MultiPathRouteModule.INSTANCE.provideMultiPathRouteApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
