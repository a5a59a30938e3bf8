/*
 * Builds the EditAccountUrlProvider from the AppConfig and a UgapConfigProvider, which get()
 * resolves and passes to EnvConfigModule's provideEditAccountUrlProvider. The AppConfig input is
 * the type the AppConfig factory in this package supplies, but the caller of create() decides
 * which provider fills it. The scope metadata marks the result as a singleton, yet this class
 * itself recomputes on each get().
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.EditAccountUrlProvider;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.tickets.datasource.ugap.UgapConfigProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideEditAccountUrlProviderFactory implements Factory<EditAccountUrlProvider> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<UgapConfigProvider> ugapConfigProvider;

  private EnvConfigModule_ProvideEditAccountUrlProviderFactory(
      Provider<AppConfig> appConfigProvider, Provider<UgapConfigProvider> ugapConfigProvider) {
    this.appConfigProvider = appConfigProvider;
    this.ugapConfigProvider = ugapConfigProvider;
  }

  @Override
  public EditAccountUrlProvider get() {
    // The AppConfig is resolved before the UgapConfigProvider, following Java's left-to-right
    // argument order.
    return provideEditAccountUrlProvider(appConfigProvider.get(), ugapConfigProvider.get());
  }

  public static EnvConfigModule_ProvideEditAccountUrlProviderFactory create(
      Provider<AppConfig> appConfigProvider, Provider<UgapConfigProvider> ugapConfigProvider) {
    return new EnvConfigModule_ProvideEditAccountUrlProviderFactory(appConfigProvider, ugapConfigProvider);
  }

  public static EditAccountUrlProvider provideEditAccountUrlProvider(AppConfig appConfig,
      UgapConfigProvider ugapConfigProvider) {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideEditAccountUrlProvider(appConfig, ugapConfigProvider));
  }
}
