/*
 * Produces StopPointRepositoryImpl objects from a provider of SchedulesGetSchedulesTransitApi and
 * a provider of an Android Context. get() resolves the API first and the Context second, then
 * hands both to newInstance, which calls the constructor. No instance is cached.
 */
package fr.galrotec.library.schedules.data.repositories;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesTransitApi;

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
public final class StopPointRepositoryImpl_Factory implements Factory<StopPointRepositoryImpl> {
  private final Provider<SchedulesGetSchedulesTransitApi> transitApiProvider;

  // Whatever Context this provider returns is passed into the repository as is; the factory does
  // not choose between an application Context and an activity Context.
  private final Provider<Context> contextProvider;

  public StopPointRepositoryImpl_Factory(Provider<SchedulesGetSchedulesTransitApi> transitApiProvider,
      Provider<Context> contextProvider) {
    this.transitApiProvider = transitApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StopPointRepositoryImpl get() {
    return newInstance(transitApiProvider.get(), contextProvider.get());
  }

  public static StopPointRepositoryImpl_Factory create(
      Provider<SchedulesGetSchedulesTransitApi> transitApiProvider,
      Provider<Context> contextProvider) {
    return new StopPointRepositoryImpl_Factory(transitApiProvider, contextProvider);
  }

  // Usable directly by callers that already hold both the API and a Context.
  public static StopPointRepositoryImpl newInstance(SchedulesGetSchedulesTransitApi transitApi,
      Context context) {
    return new StopPointRepositoryImpl(transitApi, context);
  }
}
