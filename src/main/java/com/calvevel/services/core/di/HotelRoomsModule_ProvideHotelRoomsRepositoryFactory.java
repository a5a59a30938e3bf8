/*
 * Builds the FetchHotelRoomsRepository from a FetchHotelRoomsNetwork, the type the hotel rooms
 * network factory produces. get() resolves the network through its provider and calls
 * HotelRoomsModule.INSTANCE.provideHotelRoomsRepository; with no scope recorded and no stored
 * instance, each call runs the module method again.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsNetwork;
import com.calvevel.services.domain.fetchHotelRooms.repository.FetchHotelRoomsRepository;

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
public final class HotelRoomsModule_ProvideHotelRoomsRepositoryFactory implements Factory<FetchHotelRoomsRepository> {
  // Assigned once in the constructor and never replaced.
  private final Provider<FetchHotelRoomsNetwork> fetchHotelRoomsNetworkProvider;

  private HotelRoomsModule_ProvideHotelRoomsRepositoryFactory(
      Provider<FetchHotelRoomsNetwork> fetchHotelRoomsNetworkProvider) {
    this.fetchHotelRoomsNetworkProvider = fetchHotelRoomsNetworkProvider;
  }

  @Override
  public FetchHotelRoomsRepository get() {
    // The network is resolved at call time, so each get() also triggers the network provider.
    return provideHotelRoomsRepository(fetchHotelRoomsNetworkProvider.get());
  }

  public static HotelRoomsModule_ProvideHotelRoomsRepositoryFactory create(
      Provider<FetchHotelRoomsNetwork> fetchHotelRoomsNetworkProvider) {
    return new HotelRoomsModule_ProvideHotelRoomsRepositoryFactory(fetchHotelRoomsNetworkProvider);
  }

  public static FetchHotelRoomsRepository provideHotelRoomsRepository(
      FetchHotelRoomsNetwork hotelRoomsNetwork) {
    // A null repository from the module results in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HotelRoomsModule.INSTANCE.provideHotelRoomsRepository(hotelRoomsNetwork));
  }
}
