package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ConsentsUpdateConsentsApi;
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
public final class ConsentsModule_ProvideUpdateConsentsApiFactory implements Factory<ConsentsUpdateConsentsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ConsentsModule_ProvideUpdateConsentsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsentsUpdateConsentsApi get() {
    return provideUpdateConsentsApi(retrofitProvider.get());
  }

  public static ConsentsModule_ProvideUpdateConsentsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ConsentsModule_ProvideUpdateConsentsApiFactory(retrofitProvider);
  }

  public static ConsentsUpdateConsentsApi provideUpdateConsentsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ConsentsModule.INSTANCE.provideUpdateConsentsApi(retrofit));
  }
}
