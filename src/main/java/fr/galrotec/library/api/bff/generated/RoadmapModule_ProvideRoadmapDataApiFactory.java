package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.RoadmapRoadmapDataApi;
import javax.annotation.processing.Generated;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class RoadmapModule_ProvideRoadmapDataApiFactory implements Factory<RoadmapRoadmapDataApi> {
  private final Provider<Retrofit> retrofitProvider;

  private RoadmapModule_ProvideRoadmapDataApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RoadmapRoadmapDataApi get() {
    return provideRoadmapDataApi(retrofitProvider.get());
  }

  public static RoadmapModule_ProvideRoadmapDataApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RoadmapModule_ProvideRoadmapDataApiFactory(retrofitProvider);
  }

  public static RoadmapRoadmapDataApi provideRoadmapDataApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RoadmapModule.INSTANCE.provideRoadmapDataApi(retrofit));
  }
}
