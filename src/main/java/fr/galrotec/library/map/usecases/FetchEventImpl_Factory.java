/*
 * Builds FetchEventImpl objects for Dagger from two providers, a CoroutineContextProvider and an
 * EventsRepository. create only stores the providers. get() resolves both on every call and passes
 * them to newInstance. The argument order of newInstance matches the FetchEventImpl constructor,
 * so both must change together.
 */
package fr.galrotec.library.map.usecases;

import com.calvevel.services.domain.fetchevents.repository.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchEventImpl_Factory implements Factory<FetchEventImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<EventsRepository> eventsRepository;

  private FetchEventImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EventsRepository> eventsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.eventsRepository = eventsRepository;
  }

  @Override
  public FetchEventImpl get() {
    // Java evaluates arguments left to right, so the context provider is resolved before the
    // repository. Nothing is cached, so each call gives a new FetchEventImpl.
    return newInstance(coroutineContextProvider.get(), eventsRepository.get());
  }

  public static FetchEventImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EventsRepository> eventsRepository) {
    return new FetchEventImpl_Factory(coroutineContextProvider, eventsRepository);
  }

  public static FetchEventImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      EventsRepository eventsRepository) {
    return new FetchEventImpl(coroutineContextProvider, eventsRepository);
  }
}
