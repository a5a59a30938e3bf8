/*
 * Supplies a Retrofit builder by passing an OkHttpClient builder from its provider to the
 * ApiModule singleton object. The chain runs from the provider, to the OkHttpClient builder, to
 * the Retrofit builder. Each get resolves the whole chain again.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private ApiModule_ProvideRetrofitBuilderFactory(
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(okHttpBuilderProvider.get());
  }

  public static ApiModule_ProvideRetrofitBuilderFactory create(
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new ApiModule_ProvideRetrofitBuilderFactory(okHttpBuilderProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient.Builder okHttpBuilder) {
    // checkNotNullFromProvides turns a null Retrofit builder from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRetrofitBuilder(okHttpBuilder));
  }
}
