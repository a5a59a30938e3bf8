/*
 * Exposes ApiClientModule's provideHttpClientBuilder as a Dagger factory. Unlike modules reached
 * through INSTANCE, this one needs a module instance, which create stores and get passes on.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiClientModule_ProvideHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiClientModule module;

  private ApiClientModule_ProvideHttpClientBuilderFactory(ApiClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideHttpClientBuilder(module);
  }

  public static ApiClientModule_ProvideHttpClientBuilderFactory create(ApiClientModule module) {
    return new ApiClientModule_ProvideHttpClientBuilderFactory(module);
  }

  public static OkHttpClient.Builder provideHttpClientBuilder(ApiClientModule instance) {
    // A null from the module throws a NullPointerException here. Otherwise each call returns
    // whatever builder the module creates.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientBuilder());
  }
}
