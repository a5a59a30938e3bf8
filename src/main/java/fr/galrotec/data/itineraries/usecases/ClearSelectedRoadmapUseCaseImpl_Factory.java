/*
 * Builds ClearSelectedRoadmapUseCaseImpl objects for Dagger. create wraps a provider of the
 * selected roadmap repository, and get() asks that provider for a repository and passes it through
 * newInstance to the constructor, so a new use case comes back on every call.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.SelectedRoadmapRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClearSelectedRoadmapUseCaseImpl_Factory implements Factory<ClearSelectedRoadmapUseCaseImpl> {
  private final Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider;

  private ClearSelectedRoadmapUseCaseImpl_Factory(
      Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider) {
    this.selectedRoadmapRepositoryProvider = selectedRoadmapRepositoryProvider;
  }

  @Override
  public ClearSelectedRoadmapUseCaseImpl get() {
    // The repository is fetched when get() runs, not when create runs, so the use case receives
    // whatever the provider yields at that moment.
    return newInstance(selectedRoadmapRepositoryProvider.get());
  }

  public static ClearSelectedRoadmapUseCaseImpl_Factory create(
      Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider) {
    return new ClearSelectedRoadmapUseCaseImpl_Factory(selectedRoadmapRepositoryProvider);
  }

  public static ClearSelectedRoadmapUseCaseImpl newInstance(
      SelectedRoadmapRepository selectedRoadmapRepository) {
    return new ClearSelectedRoadmapUseCaseImpl(selectedRoadmapRepository);
  }
}
