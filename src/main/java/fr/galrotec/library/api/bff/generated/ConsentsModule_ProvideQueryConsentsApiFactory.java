package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ConsentsQueryConsentsApi;
import javax.annotation.processing.Generated;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffForAccountRetrofit")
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
public final class ConsentsModule_ProvideQueryConsentsApiFactory implements Factory<ConsentsQueryConsentsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ConsentsModule_ProvideQueryConsentsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsentsQueryConsentsApi get() {
    return provideQueryConsentsApi(retrofitProvider.get());
  }

  public static ConsentsModule_ProvideQueryConsentsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ConsentsModule_ProvideQueryConsentsApiFactory(retrofitProvider);
  }

  public static ConsentsQueryConsentsApi provideQueryConsentsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ConsentsModule.INSTANCE.provideQueryConsentsApi(retrofit));
  }
}
