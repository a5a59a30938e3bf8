package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.NextStopsPreviewNextStopsBatchApi;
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
public final class NextStopsModule_ProvidePreviewNextStopsBatchApiFactory implements Factory<NextStopsPreviewNextStopsBatchApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NextStopsModule_ProvidePreviewNextStopsBatchApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NextStopsPreviewNextStopsBatchApi get() {
    return providePreviewNextStopsBatchApi(retrofitProvider.get());
  }

  public static NextStopsModule_ProvidePreviewNextStopsBatchApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NextStopsModule_ProvidePreviewNextStopsBatchApiFactory(retrofitProvider);
  }

  public static NextStopsPreviewNextStopsBatchApi providePreviewNextStopsBatchApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NextStopsModule.INSTANCE.providePreviewNextStopsBatchApi(retrofit));
  }
}
