/*
 * Wraps a FetchHotelRoomsApi into a FetchHotelRoomsNetwork by resolving the API from one provider
 * and delegating to HotelRoomsModule.INSTANCE.provideHotelRoomsNetwork$calvevel_services_release.
 * The binding is unscoped and the factory caches nothing, so each get() call performs a fresh
 * module call.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsApi;
import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HotelRoomsModule_ProvideHotelRoomsNetwork$calvevel_services_releaseFactory implements Factory<FetchHotelRoomsNetwork> {
  // Held as a provider so that the API is looked up only when get() runs.
  private final Provider<FetchHotelRoomsApi> fetchHotelRoomsApiProvider;

  private HotelRoomsModule_ProvideHotelRoomsNetwork$calvevel_services_releaseFactory(
      Provider<FetchHotelRoomsApi> fetchHotelRoomsApiProvider) {
    this.fetchHotelRoomsApiProvider = fetchHotelRoomsApiProvider;
  }

  @Override
  public FetchHotelRoomsNetwork get() {
    return provideHotelRoomsNetwork$calvevel_services_release(fetchHotelRoomsApiProvider.get());
  }

  // Static entry point; the private constructor keeps construction going through here.
  public static HotelRoomsModule_ProvideHotelRoomsNetwork$calvevel_services_releaseFactory create(
      Provider<FetchHotelRoomsApi> fetchHotelRoomsApiProvider) {
    return new HotelRoomsModule_ProvideHotelRoomsNetwork$calvevel_services_releaseFactory(fetchHotelRoomsApiProvider);
  }

  public static FetchHotelRoomsNetwork provideHotelRoomsNetwork$calvevel_services_release(
      FetchHotelRoomsApi hotelRoomsApi) {
    // A null network from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(HotelRoomsModule.INSTANCE.provideHotelRoomsNetwork$calvevel_services_release(hotelRoomsApi));
  }
}
