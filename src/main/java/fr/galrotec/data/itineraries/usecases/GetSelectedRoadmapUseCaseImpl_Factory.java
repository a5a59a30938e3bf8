/*
 * Creates GetSelectedRoadmapUseCaseImpl objects from a coroutine context provider and a selected
 * roadmap repository provider. create only stores the two providers, while get() resolves them
 * lazily and builds a new use case each time it is called.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.SelectedRoadmapRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSelectedRoadmapUseCaseImpl_Factory implements Factory<GetSelectedRoadmapUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider;

  /**
   * Private, so instances come from create. The fields are final, so the providers bound here
   * cannot be swapped after construction.
   */
  private GetSelectedRoadmapUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.selectedRoadmapRepositoryProvider = selectedRoadmapRepositoryProvider;
  }

  @Override
  public GetSelectedRoadmapUseCaseImpl get() {
    return newInstance(contextProvider.get(), selectedRoadmapRepositoryProvider.get());
  }

  public static GetSelectedRoadmapUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SelectedRoadmapRepository> selectedRoadmapRepositoryProvider) {
    return new GetSelectedRoadmapUseCaseImpl_Factory(contextProvider, selectedRoadmapRepositoryProvider);
  }

  /**
   * Skips the providers entirely and takes dependencies that are already resolved, passing them
   * unchanged to the constructor in the order context, then repository.
   */
  public static GetSelectedRoadmapUseCaseImpl newInstance(CoroutineContextProvider context,
      SelectedRoadmapRepository selectedRoadmapRepository) {
    return new GetSelectedRoadmapUseCaseImpl(context, selectedRoadmapRepository);
  }
}
