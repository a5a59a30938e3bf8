/*
 * Assembles the EventsRepository from two collaborators, a FetchEventsNetwork and an
 * EventDataStore, each drawn from its own provider and handed to
 * EventsModule.INSTANCE.providesEventsRepository$calvevel_services_release. Its inputs are the
 * same types that the events network and event data store factories produce.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchevents.datasource.db.interfaces.EventDataStore;
import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsNetwork;
import com.calvevel.services.domain.fetchevents.repository.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A Singleton scope is recorded, but this class keeps no instance; every get() call invokes the
 * module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsModule_ProvidesEventsRepository$calvevel_services_releaseFactory implements Factory<EventsRepository> {
  // Both providers are assigned once in the private constructor and are only read inside get().
  private final Provider<FetchEventsNetwork> fetchEventsNetworkProvider;

  private final Provider<EventDataStore> eventDataStoreProvider;

  private EventsModule_ProvidesEventsRepository$calvevel_services_releaseFactory(
      Provider<FetchEventsNetwork> fetchEventsNetworkProvider,
      Provider<EventDataStore> eventDataStoreProvider) {
    this.fetchEventsNetworkProvider = fetchEventsNetworkProvider;
    this.eventDataStoreProvider = eventDataStoreProvider;
  }

  @Override
  public EventsRepository get() {
    // The network is resolved before the data store, following Java's left-to-right argument
    // order.
    return providesEventsRepository$calvevel_services_release(fetchEventsNetworkProvider.get(), eventDataStoreProvider.get());
  }

  public static EventsModule_ProvidesEventsRepository$calvevel_services_releaseFactory create(
      Provider<FetchEventsNetwork> fetchEventsNetworkProvider,
      Provider<EventDataStore> eventDataStoreProvider) {
    return new EventsModule_ProvidesEventsRepository$calvevel_services_releaseFactory(fetchEventsNetworkProvider, eventDataStoreProvider);
  }

  public static EventsRepository providesEventsRepository$calvevel_services_release(
      FetchEventsNetwork fetchEventsNetwork, EventDataStore eventDataStore) {
    // A null repository from the module is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EventsModule.INSTANCE.providesEventsRepository$calvevel_services_release(fetchEventsNetwork, eventDataStore));
  }
}
