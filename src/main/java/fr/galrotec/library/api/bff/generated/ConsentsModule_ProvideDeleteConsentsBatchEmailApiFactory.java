package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.ConsentsDeleteConsentsBatchEmailApi;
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
public final class ConsentsModule_ProvideDeleteConsentsBatchEmailApiFactory implements Factory<ConsentsDeleteConsentsBatchEmailApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ConsentsModule_ProvideDeleteConsentsBatchEmailApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsentsDeleteConsentsBatchEmailApi get() {
    return provideDeleteConsentsBatchEmailApi(retrofitProvider.get());
  }

  public static ConsentsModule_ProvideDeleteConsentsBatchEmailApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ConsentsModule_ProvideDeleteConsentsBatchEmailApiFactory(retrofitProvider);
  }

  public static ConsentsDeleteConsentsBatchEmailApi provideDeleteConsentsBatchEmailApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ConsentsModule.INSTANCE.provideDeleteConsentsBatchEmailApi(retrofit));
  }
}
