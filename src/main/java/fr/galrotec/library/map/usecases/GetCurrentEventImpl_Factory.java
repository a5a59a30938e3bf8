/*
 * Builds GetCurrentEventImpl objects for Dagger from a single EventsRepository provider. create
 * wraps the provider, and get() resolves it and passes the repository to newInstance.
 */
package fr.galrotec.library.map.usecases;

import com.calvevel.services.domain.fetchevents.repository.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCurrentEventImpl_Factory implements Factory<GetCurrentEventImpl> {
  private final Provider<EventsRepository> eventsRepository;

  private GetCurrentEventImpl_Factory(Provider<EventsRepository> eventsRepository) {
    this.eventsRepository = eventsRepository;
  }

  @Override
  public GetCurrentEventImpl get() {
    // Resolves the repository on each call and keeps nothing, so repeated calls return distinct
    // GetCurrentEventImpl instances.
    return newInstance(eventsRepository.get());
  }

  public static GetCurrentEventImpl_Factory create(
      Provider<EventsRepository> eventsRepository) {
    return new GetCurrentEventImpl_Factory(eventsRepository);
  }

  public static GetCurrentEventImpl newInstance(EventsRepository eventsRepository) {
    return new GetCurrentEventImpl(eventsRepository);
  }
}
