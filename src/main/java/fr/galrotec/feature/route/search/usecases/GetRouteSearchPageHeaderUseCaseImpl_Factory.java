/*
 * Creates GetRouteSearchPageHeaderUseCaseImpl from an IntPreference and a
 * RemoteEditorialConfigRepository, both reached through providers stored at construction and
 * resolved again on each get().
 */
package fr.galrotec.feature.route.search.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.domain.repository.RemoteEditorialConfigRepository;
import fr.galrotec.library.core.prefs.IntPreference;

import javax.inject.Provider;

/**
 * Names the qualifier Dagger matched for one of this use case's dependencies; the provider passed
 * in for it must come from the binding carrying that qualifier, not from an unqualified one of the
 * same type.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.route.RouteModule.EditorialLastDismissVersion")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetRouteSearchPageHeaderUseCaseImpl_Factory implements Factory<GetRouteSearchPageHeaderUseCaseImpl> {
  private final Provider<IntPreference> preferenceProvider;

  private final Provider<RemoteEditorialConfigRepository> editorialConfigRepositoryProvider;

  public GetRouteSearchPageHeaderUseCaseImpl_Factory(Provider<IntPreference> preferenceProvider,
      Provider<RemoteEditorialConfigRepository> editorialConfigRepositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.editorialConfigRepositoryProvider = editorialConfigRepositoryProvider;
  }

  // Passes the preference first and then the editorial config repository, matching newInstance and
  // the constructor; each call returns a new use case.
  @Override
  public GetRouteSearchPageHeaderUseCaseImpl get() {
    return newInstance(preferenceProvider.get(), editorialConfigRepositoryProvider.get());
  }

  public static GetRouteSearchPageHeaderUseCaseImpl_Factory create(
      Provider<IntPreference> preferenceProvider,
      Provider<RemoteEditorialConfigRepository> editorialConfigRepositoryProvider) {
    return new GetRouteSearchPageHeaderUseCaseImpl_Factory(preferenceProvider, editorialConfigRepositoryProvider);
  }

  // Direct construction path for a caller that already holds both dependencies, skipping the
  // providers entirely.
  public static GetRouteSearchPageHeaderUseCaseImpl newInstance(IntPreference preference,
      RemoteEditorialConfigRepository editorialConfigRepository) {
    return new GetRouteSearchPageHeaderUseCaseImpl(preference, editorialConfigRepository);
  }
}
