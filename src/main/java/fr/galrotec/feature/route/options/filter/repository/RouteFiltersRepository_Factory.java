/*
 * Creates RouteFiltersRepository objects for Dagger from a single StringSetPreference provider.
 * Each get reads the provider and passes its value to the repository constructor through
 * newInstance. The qualifier metadata records RouteFilters as the qualifier that picks which
 * string-set preference is supplied.
 */
package fr.galrotec.feature.route.options.filter.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.route.RouteModule.RouteFilters")
@DaggerGenerated
public final class RouteFiltersRepository_Factory implements Factory<RouteFiltersRepository> {
  private final Provider<StringSetPreference> preferenceProvider;

  public RouteFiltersRepository_Factory(Provider<StringSetPreference> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public RouteFiltersRepository get() {
    // Nothing is cached here, so each call builds a new repository around whatever preference the
    // provider returns.
    return newInstance(preferenceProvider.get());
  }

  public static RouteFiltersRepository_Factory create(
      Provider<StringSetPreference> preferenceProvider) {
    return new RouteFiltersRepository_Factory(preferenceProvider);
  }

  public static RouteFiltersRepository newInstance(StringSetPreference preference) {
    return new RouteFiltersRepository(preference);
  }
}
