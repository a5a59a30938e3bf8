/*
 * Builds TicketsPictureRepository objects from an Android Context and an AppConfig, each supplied
 * lazily by its own provider. get resolves both providers and passes the results, in that order,
 * to newInstance, which calls the repository constructor.
 */
package fr.galrotec.library.tickets.data.account.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

import javax.inject.Provider;

/**
 * The scope is recorded as javax.inject.Singleton, yet get below still constructs a new repository
 * on every call, so keeping a single instance is left to whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsPictureRepository_Factory implements Factory<TicketsPictureRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> configProvider;

  public TicketsPictureRepository_Factory(Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TicketsPictureRepository get() {
    // Java evaluates the arguments left to right, so the context provider is queried before the
    // config provider, and an exception from the first stops the second from ever being asked.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static TicketsPictureRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    return new TicketsPictureRepository_Factory(contextProvider, configProvider);
  }

  public static TicketsPictureRepository newInstance(Context context, AppConfig config) {
    return new TicketsPictureRepository(context, config);
  }
}
