/*
 * Builds the FeatureFlagRuntimeBehavior value by taking a Context, an AppConfig and a
 * RemoteFeatureConfigProvider from three providers and passing them to
 * EnvConfigModule.INSTANCE.provideFeatureFlags. create() stores the providers, and get() resolves
 * them on every call. The static provideFeatureFlags lets a caller pass ready values directly. The
 * class keeps no result, so any reuse under the recorded Singleton scope depends on whatever wraps
 * this factory.
 */
package fr.galrotec.app.android.common.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior;
import fr.galrotec.library.remote.config.repository.RemoteFeatureConfigProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvideFeatureFlagsFactory implements Factory<FeatureFlagRuntimeBehavior> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<RemoteFeatureConfigProvider> remoteConfigProvider;

  private EnvConfigModule_ProvideFeatureFlagsFactory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<RemoteFeatureConfigProvider> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FeatureFlagRuntimeBehavior get() {
    // The providers are asked in argument order, context first, so an exception from one stops the
    // later ones from being asked.
    return provideFeatureFlags(contextProvider.get(), appConfigProvider.get(), remoteConfigProvider.get());
  }

  public static EnvConfigModule_ProvideFeatureFlagsFactory create(
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider,
      Provider<RemoteFeatureConfigProvider> remoteConfigProvider) {
    return new EnvConfigModule_ProvideFeatureFlagsFactory(contextProvider, appConfigProvider, remoteConfigProvider);
  }

  public static FeatureFlagRuntimeBehavior provideFeatureFlags(Context context,
      AppConfig appConfig, RemoteFeatureConfigProvider remoteConfig) {
    // A null from the module method makes checkNotNullFromProvides throw instead of handing null
    // to the consumer.
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideFeatureFlags(context, appConfig, remoteConfig));
  }
}
