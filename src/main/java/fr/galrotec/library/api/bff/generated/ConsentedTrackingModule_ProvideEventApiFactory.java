package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ConsentedTrackingEventApi;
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
public final class ConsentedTrackingModule_ProvideEventApiFactory implements Factory<ConsentedTrackingEventApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ConsentedTrackingModule_ProvideEventApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsentedTrackingEventApi get() {
    return provideEventApi(retrofitProvider.get());
  }

  public static ConsentedTrackingModule_ProvideEventApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ConsentedTrackingModule_ProvideEventApiFactory(retrofitProvider);
  }

  public static ConsentedTrackingEventApi provideEventApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ConsentedTrackingModule.INSTANCE.provideEventApi(retrofit));
  }
}
