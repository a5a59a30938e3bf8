/*
 * Provides PlanInfoEnvConfig by calling EnvConfigModule.INSTANCE.providePlanInfoEnvConfig() and
 * throwing if it returns null. It needs no inputs, so create() hands out one shared factory, and
 * any caching under the recorded Singleton scope is left to whatever wraps this factory.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.plan.data.datasources.PlanInfoEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvidePlanInfoEnvConfigFactory implements Factory<PlanInfoEnvConfig> {
  @Override
  public PlanInfoEnvConfig get() {
    return providePlanInfoEnvConfig();
  }

  public static EnvConfigModule_ProvidePlanInfoEnvConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlanInfoEnvConfig providePlanInfoEnvConfig() {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.providePlanInfoEnvConfig());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily when create() first touches InstanceHolder.
     */
    private static final EnvConfigModule_ProvidePlanInfoEnvConfigFactory INSTANCE = new EnvConfigModule_ProvidePlanInfoEnvConfigFactory();
  }
}
