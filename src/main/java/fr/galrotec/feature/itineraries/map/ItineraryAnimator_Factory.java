/*
 * Builds ItineraryAnimator instances for Dagger from two providers: the paint provider is handed
 * over unresolved, while the coroutine context provider is resolved on each get.
 */
package fr.galrotec.feature.itineraries.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.itineraries.map.paint.ItineraryPaint;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryAnimator_Factory implements Factory<ItineraryAnimator> {
  private final Provider<ItineraryPaint> paint;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private ItineraryAnimator_Factory(Provider<ItineraryPaint> paint,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.paint = paint;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ItineraryAnimator get() {
    // Only coroutineContextProvider is resolved here; paint stays a Provider, so ItineraryAnimator
    // requests ItineraryPaint itself when it needs one instead of receiving one at construction.
    return newInstance(paint, coroutineContextProvider.get());
  }

  public static ItineraryAnimator_Factory create(Provider<ItineraryPaint> paint,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ItineraryAnimator_Factory(paint, coroutineContextProvider);
  }

  /**
   * get passes its dagger.internal.Provider field to this javax.inject.Provider parameter, which
   * compiles because the Dagger type extends the javax one.
   */
  public static ItineraryAnimator newInstance(javax.inject.Provider<ItineraryPaint> paint,
      CoroutineContextProvider coroutineContextProvider) {
    return new ItineraryAnimator(paint, coroutineContextProvider);
  }
}
