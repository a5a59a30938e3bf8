package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ConsentsGetDefaultConsentsApi;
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
public final class ConsentsModule_ProvideGetDefaultConsentsApiFactory implements Factory<ConsentsGetDefaultConsentsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ConsentsModule_ProvideGetDefaultConsentsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsentsGetDefaultConsentsApi get() {
    return provideGetDefaultConsentsApi(retrofitProvider.get());
  }

  public static ConsentsModule_ProvideGetDefaultConsentsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ConsentsModule_ProvideGetDefaultConsentsApiFactory(retrofitProvider);
  }

  public static ConsentsGetDefaultConsentsApi provideGetDefaultConsentsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ConsentsModule.INSTANCE.provideGetDefaultConsentsApi(retrofit));
  }
}
