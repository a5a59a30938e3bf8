package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ExemptedTrackingTrackEventApi;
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
public final class ExemptedTrackingModule_ProvideTrackEventApiFactory implements Factory<ExemptedTrackingTrackEventApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ExemptedTrackingModule_ProvideTrackEventApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExemptedTrackingTrackEventApi get() {
    return provideTrackEventApi(retrofitProvider.get());
  }

  public static ExemptedTrackingModule_ProvideTrackEventApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ExemptedTrackingModule_ProvideTrackEventApiFactory(retrofitProvider);
  }

  public static ExemptedTrackingTrackEventApi provideTrackEventApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ExemptedTrackingModule.INSTANCE.provideTrackEventApi(retrofit));
  }
}
