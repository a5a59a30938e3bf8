/*
 * Exposes MapModule.provideCallAdapterFactory as a Dagger factory: get() resolves the incoming
 * Converter.Factory, hands it to the module method on MapModule.INSTANCE, and rejects a null
 * result.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;

/**
 * The binding is qualified with ConverterFactoryKotlinJson, so consumers must request
 * Converter.Factory with that qualifier to receive this result.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson")
@DaggerGenerated
public final class MapModule_ProvideCallAdapterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider<Converter.Factory> converterFactoryProvider;

  private MapModule_ProvideCallAdapterFactoryFactory(
      Provider<Converter.Factory> converterFactoryProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideCallAdapterFactory(converterFactoryProvider.get());
  }

  public static MapModule_ProvideCallAdapterFactoryFactory create(
      Provider<Converter.Factory> converterFactoryProvider) {
    return new MapModule_ProvideCallAdapterFactoryFactory(converterFactoryProvider);
  }

  public static Converter.Factory provideCallAdapterFactory(Converter.Factory converterFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // failing at injection time instead of later.
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideCallAdapterFactory(converterFactory));
  }
}
