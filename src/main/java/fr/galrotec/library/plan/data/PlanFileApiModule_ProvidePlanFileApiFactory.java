/*
 * Dagger factory for PlanFileApi. get() takes a PlanInfoEnvConfig and a Retrofit.Builder from the
 * stored providers and hands both to the module's provider method, rejecting a null result. No
 * scope or qualifier is recorded, so each get() builds through the module again.
 */
package fr.galrotec.library.plan.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.plan.data.datasources.PlanFileApi;
import fr.galrotec.library.plan.data.datasources.PlanInfoEnvConfig;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanFileApiModule_ProvidePlanFileApiFactory implements Factory<PlanFileApi> {
  private final Provider<PlanInfoEnvConfig> configProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private PlanFileApiModule_ProvidePlanFileApiFactory(Provider<PlanInfoEnvConfig> configProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.configProvider = configProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public PlanFileApi get() {
    // The config is read before the builder, and both are fetched fresh from their providers on
    // every call.
    return providePlanFileApi(configProvider.get(), retrofitBuilderProvider.get());
  }

  public static PlanFileApiModule_ProvidePlanFileApiFactory create(
      Provider<PlanInfoEnvConfig> configProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new PlanFileApiModule_ProvidePlanFileApiFactory(configProvider, retrofitBuilderProvider);
  }

  public static PlanFileApi providePlanFileApi(PlanInfoEnvConfig config,
      Retrofit.Builder retrofitBuilder) {
    // A null from the module method throws here, at provision time, instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(PlanFileApiModule.INSTANCE.providePlanFileApi(config, retrofitBuilder));
  }
}
