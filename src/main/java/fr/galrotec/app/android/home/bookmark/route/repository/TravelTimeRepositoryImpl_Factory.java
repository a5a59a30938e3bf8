/*
 * Dagger factory for TravelTimeRepositoryImpl, whose sole dependency is a TimeRepository. create
 * stores the provider in a new factory. Each get pulls a TimeRepository from that provider and
 * hands it to newInstance, which calls the constructor, so repeated get calls build separate
 * instances.
 */
package fr.galrotec.app.android.home.bookmark.route.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TravelTimeRepositoryImpl_Factory implements Factory<TravelTimeRepositoryImpl> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  public TravelTimeRepositoryImpl_Factory(Provider<TimeRepository> timeRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public TravelTimeRepositoryImpl get() {
    return newInstance(timeRepositoryProvider.get());
  }

  public static TravelTimeRepositoryImpl_Factory create(
      Provider<TimeRepository> timeRepositoryProvider) {
    return new TravelTimeRepositoryImpl_Factory(timeRepositoryProvider);
  }

  /**
   * Lets callers that already hold a TimeRepository skip the provider entirely.
   */
  public static TravelTimeRepositoryImpl newInstance(TimeRepository timeRepository) {
    return new TravelTimeRepositoryImpl(timeRepository);
  }
}
