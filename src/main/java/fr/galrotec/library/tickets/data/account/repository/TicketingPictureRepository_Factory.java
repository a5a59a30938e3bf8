/*
 * Supplies TicketingPictureRepository instances from an Android Context and an AppConfig, both
 * taken from their providers at each get() call. The Singleton entry in the scope metadata only
 * records the binding's scope. This class keeps no instance, so returning one shared repository
 * relies on whatever caching wraps the factory.
 */
package fr.galrotec.library.tickets.data.account.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketingPictureRepository_Factory implements Factory<TicketingPictureRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  public TicketingPictureRepository_Factory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public TicketingPictureRepository get() {
    return newInstance(contextProvider.get(), appConfigProvider.get());
  }

  public static TicketingPictureRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    return new TicketingPictureRepository_Factory(contextProvider, appConfigProvider);
  }

  // This is the construction path get() uses; callers that already hold a Context and an AppConfig
  // can build the repository without providers.
  public static TicketingPictureRepository newInstance(Context context, AppConfig appConfig) {
    return new TicketingPictureRepository(context, appConfig);
  }
}
