/*
 * Builds RoadmapContentUseCaseImpl from a coroutine context provider and a roadmap content
 * repository provider. create records the providers, and get() resolves them and returns a newly
 * constructed use case, so calls to get() never share an instance.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.RoadmapContentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoadmapContentUseCaseImpl_Factory implements Factory<RoadmapContentUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  /**
   * Resolved once per get(), immediately before construction, rather than when the factory is
   * created.
   */
  private final Provider<RoadmapContentRepository> roadmapContentRepositoryProvider;

  private RoadmapContentUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<RoadmapContentRepository> roadmapContentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.roadmapContentRepositoryProvider = roadmapContentRepositoryProvider;
  }

  @Override
  public RoadmapContentUseCaseImpl get() {
    return newInstance(contextProvider.get(), roadmapContentRepositoryProvider.get());
  }

  public static RoadmapContentUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<RoadmapContentRepository> roadmapContentRepositoryProvider) {
    return new RoadmapContentUseCaseImpl_Factory(contextProvider, roadmapContentRepositoryProvider);
  }

  /**
   * Accepts dependencies that are already resolved, in the constructor's order (context, then
   * repository), and passes them on unchanged.
   */
  public static RoadmapContentUseCaseImpl newInstance(CoroutineContextProvider context,
      RoadmapContentRepository roadmapContentRepository) {
    return new RoadmapContentUseCaseImpl(context, roadmapContentRepository);
  }
}
