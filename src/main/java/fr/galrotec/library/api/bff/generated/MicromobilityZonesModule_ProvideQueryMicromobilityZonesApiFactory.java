package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.MicromobilityZonesQueryMicromobilityZonesApi;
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
public final class MicromobilityZonesModule_ProvideQueryMicromobilityZonesApiFactory implements Factory<MicromobilityZonesQueryMicromobilityZonesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private MicromobilityZonesModule_ProvideQueryMicromobilityZonesApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MicromobilityZonesQueryMicromobilityZonesApi get() {
    return provideQueryMicromobilityZonesApi(retrofitProvider.get());
  }

  public static MicromobilityZonesModule_ProvideQueryMicromobilityZonesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MicromobilityZonesModule_ProvideQueryMicromobilityZonesApiFactory(retrofitProvider);
  }

  public static MicromobilityZonesQueryMicromobilityZonesApi provideQueryMicromobilityZonesApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(MicromobilityZonesModule.INSTANCE.provideQueryMicromobilityZonesApi(retrofit));
  }
}
