package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.NextStopsViewNextStopsApi;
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
public final class NextStopsModule_ProvideViewNextStopsApiFactory implements Factory<NextStopsViewNextStopsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NextStopsModule_ProvideViewNextStopsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NextStopsViewNextStopsApi get() {
    return provideViewNextStopsApi(retrofitProvider.get());
  }

  public static NextStopsModule_ProvideViewNextStopsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NextStopsModule_ProvideViewNextStopsApiFactory(retrofitProvider);
  }

  public static NextStopsViewNextStopsApi provideViewNextStopsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NextStopsModule.INSTANCE.provideViewNextStopsApi(retrofit));
  }
}
