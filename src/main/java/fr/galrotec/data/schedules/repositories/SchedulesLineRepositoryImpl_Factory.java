/*
 * Builds SchedulesLineRepositoryImpl for Dagger from a single provider of the line schedules API.
 * The component calls create once with that provider, then get on each request. get resolves the
 * API and hands it to newInstance, the only place the constructor is called. The scope metadata is
 * empty, so every get returns a new repository.
 */
package fr.galrotec.data.schedules.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesLineApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesLineRepositoryImpl_Factory implements Factory<SchedulesLineRepositoryImpl> {
  // Held, not resolved, so the API is looked up only when get runs.
  private final Provider<SchedulesGetSchedulesLineApi> apiProvider;

  private SchedulesLineRepositoryImpl_Factory(
      Provider<SchedulesGetSchedulesLineApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SchedulesLineRepositoryImpl get() {
    // Resolves the API at call time, so each new repository gets whatever the provider returns
    // then.
    return newInstance(apiProvider.get());
  }

  public static SchedulesLineRepositoryImpl_Factory create(
      Provider<SchedulesGetSchedulesLineApi> apiProvider) {
    return new SchedulesLineRepositoryImpl_Factory(apiProvider);
  }

  // Also usable directly with a ready API value, bypassing providers.
  public static SchedulesLineRepositoryImpl newInstance(SchedulesGetSchedulesLineApi api) {
    return new SchedulesLineRepositoryImpl(api);
  }
}
