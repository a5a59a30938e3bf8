/*
 * Builds SetTooltipShownDateImpl objects from two dependencies, a CoroutineContextProvider and an
 * EventsRepository, each reached through its own provider. get() resolves both and passes them to
 * newInstance in constructor order. create wraps the two providers into a factory.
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
public final class SetTooltipShownDateImpl_Factory implements Factory<SetTooltipShownDateImpl> {
  /**
   * Source of the constructor's first argument.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public SetTooltipShownDateImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the context provider is asked before the events
   * repository. Each call returns a new implementation.
   */
  @Override
  public SetTooltipShownDateImpl get() {
    return newInstance(coroutineContextProviderProvider.get(), eventsRepositoryProvider.get());
  }

  public static SetTooltipShownDateImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new SetTooltipShownDateImpl_Factory(coroutineContextProviderProvider, eventsRepositoryProvider);
  }

  /**
   * Arguments follow the constructor's order: the coroutine context provider first, then the
   * events repository.
   */
  public static SetTooltipShownDateImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, EventsRepository eventsRepository) {
    return new SetTooltipShownDateImpl(coroutineContextProvider, eventsRepository);
  }
}
