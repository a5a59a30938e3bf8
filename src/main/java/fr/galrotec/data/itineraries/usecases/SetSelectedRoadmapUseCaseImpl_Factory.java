/*
 * Builds SetSelectedRoadmapUseCaseImpl objects for dependency injection: create wraps a provider
 * of the repository, and each get call takes a repository from that provider and passes it to
 * newInstance, which calls the constructor.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.SelectedRoadmapRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SetSelectedRoadmapUseCaseImpl_Factory implements Factory<SetSelectedRoadmapUseCaseImpl> {
  private final Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider;

  private SetSelectedRoadmapUseCaseImpl_Factory(
      Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider) {
    this.selectedRoadmapRepositoryProvider = selectedRoadmapRepositoryProvider;
  }

  @Override
  public SetSelectedRoadmapUseCaseImpl get() {
    // Asks the provider again on every call and constructs a fresh object, so nothing is cached
    // here.
    return newInstance(selectedRoadmapRepositoryProvider.get());
  }

  public static SetSelectedRoadmapUseCaseImpl_Factory create(
      Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider) {
    return new SetSelectedRoadmapUseCaseImpl_Factory(selectedRoadmapRepositoryProvider);
  }

  /**
   * Static path that skips providers, for callers that already hold a repository.
   */
  public static SetSelectedRoadmapUseCaseImpl newInstance(
      SelectedRoadmapRepository selectedRoadmapRepository) {
    return new SetSelectedRoadmapUseCaseImpl(selectedRoadmapRepository);
  }
}
