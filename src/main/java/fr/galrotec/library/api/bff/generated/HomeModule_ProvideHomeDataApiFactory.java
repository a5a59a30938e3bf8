package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.HomeHomeDataApi;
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
public final class HomeModule_ProvideHomeDataApiFactory implements Factory<HomeHomeDataApi> {
  private final Provider<Retrofit> retrofitProvider;

  private HomeModule_ProvideHomeDataApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeHomeDataApi get() {
    return provideHomeDataApi(retrofitProvider.get());
  }

  public static HomeModule_ProvideHomeDataApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new HomeModule_ProvideHomeDataApiFactory(retrofitProvider);
  }

  public static HomeHomeDataApi provideHomeDataApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideHomeDataApi(retrofit));
  }
}
