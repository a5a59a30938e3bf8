/*
 * Dagger factory for the Retrofit Converter.Factory that carries the
 * CoreApiModule.ConverterFactoryKotlinJson qualifier and Singleton scope metadata. get() takes a
 * Json from the injected provider and hands it to the static provide method. That method delegates
 * to the CoreApiModule singleton and rejects a null return through checkNotNullFromProvides, so
 * callers never receive null.
 */
package fr.galrotec.library.core.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

import retrofit2.Converter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson")
@DaggerGenerated
public final class CoreApiModule_ProvideSafeKotlinJsonConverterFactoryFactory implements Factory<Converter.Factory> {
  /**
   * The provider is not read when the factory is constructed, only on each get() call.
   */
  private final Provider<Json> jsonProvider;

  private CoreApiModule_ProvideSafeKotlinJsonConverterFactoryFactory(
      Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideSafeKotlinJsonConverterFactory(jsonProvider.get());
  }

  public static CoreApiModule_ProvideSafeKotlinJsonConverterFactoryFactory create(
      Provider<Json> jsonProvider) {
    return new CoreApiModule_ProvideSafeKotlinJsonConverterFactoryFactory(jsonProvider);
  }

  public static Converter.Factory provideSafeKotlinJsonConverterFactory(Json json) {
    return Preconditions.checkNotNullFromProvides(CoreApiModule.INSTANCE.provideSafeKotlinJsonConverterFactory(json));
  }
}
