package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetAppsRemoteConfigApi;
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
public final class RemoteConfigModule_ProvideGetAppsRemoteConfigApiFactory implements Factory<RemoteConfigGetAppsRemoteConfigApi> {
  private final Provider<Retrofit> retrofitProvider;

  private RemoteConfigModule_ProvideGetAppsRemoteConfigApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteConfigGetAppsRemoteConfigApi get() {
    return provideGetAppsRemoteConfigApi(retrofitProvider.get());
  }

  public static RemoteConfigModule_ProvideGetAppsRemoteConfigApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RemoteConfigModule_ProvideGetAppsRemoteConfigApiFactory(retrofitProvider);
  }

  public static RemoteConfigGetAppsRemoteConfigApi provideGetAppsRemoteConfigApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RemoteConfigModule.INSTANCE.provideGetAppsRemoteConfigApi(retrofit));
  }
}
