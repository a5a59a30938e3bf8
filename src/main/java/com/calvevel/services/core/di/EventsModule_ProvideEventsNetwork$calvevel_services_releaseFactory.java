/*
 * Produces a FetchEventsNetwork from a FetchEventsApi obtained through a single provider,
 * delegating construction to EventsModule.INSTANCE.provideEventsNetwork$calvevel_services_release.
 * No scope is recorded and no instance is kept, so every get() call resolves the API and invokes
 * the module method anew.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsApi;
import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsNetwork;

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
public final class EventsModule_ProvideEventsNetwork$calvevel_services_releaseFactory implements Factory<FetchEventsNetwork> {
  private final Provider<FetchEventsApi> fetchEventsApiProvider;

  private EventsModule_ProvideEventsNetwork$calvevel_services_releaseFactory(
      Provider<FetchEventsApi> fetchEventsApiProvider) {
    this.fetchEventsApiProvider = fetchEventsApiProvider;
  }

  @Override
  public FetchEventsNetwork get() {
    // The API is fetched from its provider at call time, not when the factory is created.
    return provideEventsNetwork$calvevel_services_release(fetchEventsApiProvider.get());
  }

  // The only way to build this factory, since the constructor is private.
  public static EventsModule_ProvideEventsNetwork$calvevel_services_releaseFactory create(
      Provider<FetchEventsApi> fetchEventsApiProvider) {
    return new EventsModule_ProvideEventsNetwork$calvevel_services_releaseFactory(fetchEventsApiProvider);
  }

  public static FetchEventsNetwork provideEventsNetwork$calvevel_services_release(
      FetchEventsApi eventsApi) {
    // Null from the module is turned into a NullPointerException before returning.
    return Preconditions.checkNotNullFromProvides(EventsModule.INSTANCE.provideEventsNetwork$calvevel_services_release(eventsApi));
  }
}
