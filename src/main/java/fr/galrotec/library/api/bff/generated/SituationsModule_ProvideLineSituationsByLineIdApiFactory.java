package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsByLineIdApi;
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
public final class SituationsModule_ProvideLineSituationsByLineIdApiFactory implements Factory<SituationsLineSituationsByLineIdApi> {
  private final Provider<Retrofit> retrofitProvider;

  private SituationsModule_ProvideLineSituationsByLineIdApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SituationsLineSituationsByLineIdApi get() {
    return provideLineSituationsByLineIdApi(retrofitProvider.get());
  }

  public static SituationsModule_ProvideLineSituationsByLineIdApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SituationsModule_ProvideLineSituationsByLineIdApiFactory(retrofitProvider);
  }

  public static SituationsLineSituationsByLineIdApi provideLineSituationsByLineIdApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SituationsModule.INSTANCE.provideLineSituationsByLineIdApi(retrofit));
  }
}
