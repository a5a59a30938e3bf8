/*
 * Builds RouteFiltersRepositoryImpl around a string-set preference supplied through a Dagger
 * provider. On each call, get resolves the provider and passes the result to newInstance.
 */
package fr.galrotec.data.itineraries.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

/**
 * The RouteFilters qualifier selects which StringSetPreference binding fills preferenceProvider.
 * An unqualified string-set preference binding does not satisfy this dependency.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.RouteFilters")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteFiltersRepositoryImpl_Factory implements Factory<RouteFiltersRepositoryImpl> {
  private final Provider<StringSetPreference> preferenceProvider;

  private RouteFiltersRepositoryImpl_Factory(Provider<StringSetPreference> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public RouteFiltersRepositoryImpl get() {
    return newInstance(preferenceProvider.get());
  }

  public static RouteFiltersRepositoryImpl_Factory create(
      Provider<StringSetPreference> preferenceProvider) {
    return new RouteFiltersRepositoryImpl_Factory(preferenceProvider);
  }

  // Takes an already resolved preference and wraps it in a new repository.
  public static RouteFiltersRepositoryImpl newInstance(StringSetPreference routeFiltersPreference) {
    return new RouteFiltersRepositoryImpl(routeFiltersPreference);
  }
}
