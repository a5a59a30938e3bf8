/*
 * Supplies the BffEnvConfig from an optional custom BffEnvConfigProvider. get() resolves the
 * Optional and hands it whole to EnvConfigModule, leaving the empty-or-present decision to the
 * module. The factory never unwraps the Optional itself.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.BffEnvConfig;
import fr.galrotec.library.api.bff.BffEnvConfigProvider;

import java.util.Optional;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideBffEnvConfigFactory implements Factory<BffEnvConfig> {
  /**
   * Yields an Optional rather than the custom provider itself, so the absence of a custom provider
   * is carried as an empty Optional.
   */
  private final Provider<Optional<BffEnvConfigProvider>> customBffEnvConfigProvider;

  private EnvConfigModule_ProvideBffEnvConfigFactory(
      Provider<Optional<BffEnvConfigProvider>> customBffEnvConfigProvider) {
    this.customBffEnvConfigProvider = customBffEnvConfigProvider;
  }

  @Override
  public BffEnvConfig get() {
    return provideBffEnvConfig(customBffEnvConfigProvider.get());
  }

  public static EnvConfigModule_ProvideBffEnvConfigFactory create(
      Provider<Optional<BffEnvConfigProvider>> customBffEnvConfigProvider) {
    return new EnvConfigModule_ProvideBffEnvConfigFactory(customBffEnvConfigProvider);
  }

  public static BffEnvConfig provideBffEnvConfig(
      Optional<BffEnvConfigProvider> customBffEnvConfigProvider) {
    // The config returned by the module is checked for null before it is handed out, and a null
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideBffEnvConfig(customBffEnvConfigProvider));
  }
}
