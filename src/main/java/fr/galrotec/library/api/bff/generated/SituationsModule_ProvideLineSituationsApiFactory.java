package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsApi;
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
public final class SituationsModule_ProvideLineSituationsApiFactory implements Factory<SituationsLineSituationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private SituationsModule_ProvideLineSituationsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SituationsLineSituationsApi get() {
    return provideLineSituationsApi(retrofitProvider.get());
  }

  public static SituationsModule_ProvideLineSituationsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SituationsModule_ProvideLineSituationsApiFactory(retrofitProvider);
  }

  public static SituationsLineSituationsApi provideLineSituationsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SituationsModule.INSTANCE.provideLineSituationsApi(retrofit));
  }
}
