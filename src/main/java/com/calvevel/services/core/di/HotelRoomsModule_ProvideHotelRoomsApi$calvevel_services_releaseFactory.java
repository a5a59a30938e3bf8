/*
 * Supplies a FetchHotelRoomsApi by pulling a Retrofit.Builder and a Converter.Factory from two
 * providers and passing them to
 * HotelRoomsModule.INSTANCE.provideHotelRoomsApi$calvevel_services_release. It produces the type
 * that the hotel rooms network factory takes as its dependency. No scope or qualifier is recorded
 * and no result is stored, so every get() call invokes the module method anew.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsApi;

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
public final class HotelRoomsModule_ProvideHotelRoomsApi$calvevel_services_releaseFactory implements Factory<FetchHotelRoomsApi> {
  // Both providers are fixed at construction and queried only inside get().
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private HotelRoomsModule_ProvideHotelRoomsApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchHotelRoomsApi get() {
    // The builder is fetched first, then the converter factory, by Java's left-to-right argument
    // order.
    return provideHotelRoomsApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  // Only wraps the two providers; nothing is resolved until get() is called.
  public static HotelRoomsModule_ProvideHotelRoomsApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new HotelRoomsModule_ProvideHotelRoomsApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchHotelRoomsApi provideHotelRoomsApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HotelRoomsModule.INSTANCE.provideHotelRoomsApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
