package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.DeviceUnregisterDeviceApi;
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
public final class DeviceModule_ProvideUnregisterDeviceApiFactory implements Factory<DeviceUnregisterDeviceApi> {
  private final Provider<Retrofit> retrofitProvider;

  private DeviceModule_ProvideUnregisterDeviceApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceUnregisterDeviceApi get() {
    return provideUnregisterDeviceApi(retrofitProvider.get());
  }

  public static DeviceModule_ProvideUnregisterDeviceApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DeviceModule_ProvideUnregisterDeviceApiFactory(retrofitProvider);
  }

  public static DeviceUnregisterDeviceApi provideUnregisterDeviceApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideUnregisterDeviceApi(retrofit));
  }
}
