/*
 * Supplies a FetchEventsApi by taking a Retrofit.Builder and a Converter.Factory from two
 * providers and passing them to EventsModule.INSTANCE.provideEventsApi$calvevel_services_release.
 * The binding is unscoped and unqualified, and the factory stores only the two providers, so each
 * get() call runs the module method again with freshly resolved arguments.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsApi;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsModule_ProvideEventsApi$calvevel_services_releaseFactory implements Factory<FetchEventsApi> {
  // Providers are held instead of values so that resolution is deferred until get() runs.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private EventsModule_ProvideEventsApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchEventsApi get() {
    // The builder is resolved before the converter factory because Java evaluates arguments left
    // to right.
    return provideEventsApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static EventsModule_ProvideEventsApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new EventsModule_ProvideEventsApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchEventsApi provideEventsApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // A null result from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EventsModule.INSTANCE.provideEventsApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
