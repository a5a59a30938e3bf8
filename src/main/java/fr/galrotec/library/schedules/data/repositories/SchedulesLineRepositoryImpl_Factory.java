/*
 * Creates SchedulesLineRepositoryImpl objects from a provider of SchedulesGetSchedulesLineApi:
 * get() resolves the API and forwards it to newInstance, which calls the constructor.
 */
package fr.galrotec.library.schedules.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesLineApi;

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
public final class SchedulesLineRepositoryImpl_Factory implements Factory<SchedulesLineRepositoryImpl> {
  // Queried once per get(); if the provider returns a new API object each time, each repository
  // gets its own.
  private final Provider<SchedulesGetSchedulesLineApi> apiProvider;

  public SchedulesLineRepositoryImpl_Factory(Provider<SchedulesGetSchedulesLineApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SchedulesLineRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static SchedulesLineRepositoryImpl_Factory create(
      Provider<SchedulesGetSchedulesLineApi> apiProvider) {
    return new SchedulesLineRepositoryImpl_Factory(apiProvider);
  }

  // A direct construction path that bypasses the provider, and the one get() itself uses.
  public static SchedulesLineRepositoryImpl newInstance(SchedulesGetSchedulesLineApi api) {
    return new SchedulesLineRepositoryImpl(api);
  }
}
