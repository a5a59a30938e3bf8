/*
 * Builds CardContentUiModelMapper instances for Dagger from a Context and a TimeRepository. The
 * container calls create once with the two providers, then calls get whenever a mapper is needed.
 * get reads each provider and passes both values to newInstance, which calls the mapper's
 * constructor.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

/**
 * The ApplicationContext qualifier listed here fits the Context dependency, so contextProvider has
 * to be bound to the application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CardContentUiModelMapper_Factory implements Factory<CardContentUiModelMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private CardContentUiModelMapper_Factory(Provider<Context> contextProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public CardContentUiModelMapper get() {
    // Returns a new mapper on every call, and this factory caches nothing.
    return newInstance(contextProvider.get(), timeRepositoryProvider.get());
  }

  public static CardContentUiModelMapper_Factory create(
      Provider<Context> contextProvider, Provider<TimeRepository> timeRepositoryProvider) {
    return new CardContentUiModelMapper_Factory(contextProvider, timeRepositoryProvider);
  }

  public static CardContentUiModelMapper newInstance(Context context,
      TimeRepository timeRepository) {
    return new CardContentUiModelMapper(context, timeRepository);
  }
}
