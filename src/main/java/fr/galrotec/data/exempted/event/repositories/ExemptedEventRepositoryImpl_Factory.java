/*
 * Builds ExemptedEventRepositoryImpl objects from a provider of ExemptedTrackingTrackEventApi, the
 * only dependency the repository takes. create stores the provider behind a private constructor,
 * get() resolves it and passes the API to newInstance, and newInstance calls the constructor. No
 * scope is recorded here, so each get() yields a new repository.
 */
package fr.galrotec.data.exempted.event.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.ExemptedTrackingTrackEventApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExemptedEventRepositoryImpl_Factory implements Factory<ExemptedEventRepositoryImpl> {
  private final Provider<ExemptedTrackingTrackEventApi> exemptedTrackingTrackEventApiProvider;

  private ExemptedEventRepositoryImpl_Factory(
      Provider<ExemptedTrackingTrackEventApi> exemptedTrackingTrackEventApiProvider) {
    this.exemptedTrackingTrackEventApiProvider = exemptedTrackingTrackEventApiProvider;
  }

  @Override
  public ExemptedEventRepositoryImpl get() {
    // The API instance is requested lazily on each call, so it is not built until a repository is
    // needed.
    return newInstance(exemptedTrackingTrackEventApiProvider.get());
  }

  public static ExemptedEventRepositoryImpl_Factory create(
      Provider<ExemptedTrackingTrackEventApi> exemptedTrackingTrackEventApiProvider) {
    return new ExemptedEventRepositoryImpl_Factory(exemptedTrackingTrackEventApiProvider);
  }

  public static ExemptedEventRepositoryImpl newInstance(
      ExemptedTrackingTrackEventApi exemptedTrackingTrackEventApi) {
    return new ExemptedEventRepositoryImpl(exemptedTrackingTrackEventApi);
  }
}
