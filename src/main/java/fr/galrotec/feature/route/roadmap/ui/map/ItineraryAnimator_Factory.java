/*
 * Builds ItineraryAnimator objects from a RouteRemoteConfigRepository, a MainItineraryPaint source
 * and a CoroutineContextProvider. Unlike the other two dependencies, the paint is not resolved
 * here: the Provider itself is handed to the animator, which can then obtain paint instances later
 * or more than once.
 */
package fr.galrotec.feature.route.roadmap.ui.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository;
import fr.galrotec.feature.route.roadmap.ui.map.paint.MainItineraryPaint;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItineraryAnimator_Factory implements Factory<ItineraryAnimator> {
  private final Provider<RouteRemoteConfigRepository> repositoryProvider;

  // Kept as a Provider all the way into ItineraryAnimator instead of being resolved in get().
  private final Provider<MainItineraryPaint> paintProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public ItineraryAnimator_Factory(Provider<RouteRemoteConfigRepository> repositoryProvider,
      Provider<MainItineraryPaint> paintProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.paintProvider = paintProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ItineraryAnimator get() {
    // Only the repository and coroutine context are resolved now; paintProvider is passed
    // unchanged, so constructing an animator does not create any paint.
    return newInstance(repositoryProvider.get(), paintProvider, coroutineContextProvider.get());
  }

  public static ItineraryAnimator_Factory create(
      Provider<RouteRemoteConfigRepository> repositoryProvider,
      Provider<MainItineraryPaint> paintProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ItineraryAnimator_Factory(repositoryProvider, paintProvider, coroutineContextProvider);
  }

  // Callers must supply a Provider for the paint, matching the ItineraryAnimator constructor,
  // rather than a ready MainItineraryPaint.
  public static ItineraryAnimator newInstance(RouteRemoteConfigRepository repository,
      Provider<MainItineraryPaint> paintProvider,
      CoroutineContextProvider coroutineContextProvider) {
    return new ItineraryAnimator(repository, paintProvider, coroutineContextProvider);
  }
}
