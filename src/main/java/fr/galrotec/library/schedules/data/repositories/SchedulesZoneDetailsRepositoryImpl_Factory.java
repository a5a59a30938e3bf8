/*
 * Creates SchedulesZoneDetailsRepositoryImpl objects from a SchedulesGetSchedulesAreaApi provider:
 * get() resolves the API and passes it to newInstance, which calls the constructor.
 */
package fr.galrotec.library.schedules.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesAreaApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SchedulesZoneDetailsRepositoryImpl_Factory implements Factory<SchedulesZoneDetailsRepositoryImpl> {
  // Read on every get() call; the factory adds no caching, so each returned repository is a new
  // object.
  private final Provider<SchedulesGetSchedulesAreaApi> apiProvider;

  public SchedulesZoneDetailsRepositoryImpl_Factory(
      Provider<SchedulesGetSchedulesAreaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SchedulesZoneDetailsRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static SchedulesZoneDetailsRepositoryImpl_Factory create(
      Provider<SchedulesGetSchedulesAreaApi> apiProvider) {
    return new SchedulesZoneDetailsRepositoryImpl_Factory(apiProvider);
  }

  // Passes its argument to the constructor unchanged, without a null check.
  public static SchedulesZoneDetailsRepositoryImpl newInstance(
      SchedulesGetSchedulesAreaApi api) {
    return new SchedulesZoneDetailsRepositoryImpl(api);
  }
}
