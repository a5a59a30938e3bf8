/*
 * Builds ShouldDisplayTooltipImpl objects from a CoroutineContextProvider and an EventsRepository,
 * each held behind its own provider. get() resolves both and forwards them to newInstance, which
 * calls the constructor with them in that order. create wraps the two providers.
 */
package fr.galrotec.library.map.usecases;

import com.calvevel.services.domain.fetchevents.repository.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShouldDisplayTooltipImpl_Factory implements Factory<ShouldDisplayTooltipImpl> {
  /**
   * Feeds the constructor's first parameter.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public ShouldDisplayTooltipImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the coroutine context provider is resolved before
   * the repository. No object is kept between calls, so each call constructs anew.
   */
  @Override
  public ShouldDisplayTooltipImpl get() {
    return newInstance(coroutineContextProviderProvider.get(), eventsRepositoryProvider.get());
  }

  public static ShouldDisplayTooltipImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new ShouldDisplayTooltipImpl_Factory(coroutineContextProviderProvider, eventsRepositoryProvider);
  }

  /**
   * Static, so ready dependencies can be passed straight in: the context provider first, the
   * events repository second.
   */
  public static ShouldDisplayTooltipImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, EventsRepository eventsRepository) {
    return new ShouldDisplayTooltipImpl(coroutineContextProvider, eventsRepository);
  }
}
