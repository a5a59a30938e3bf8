package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.AuditAuditTldhApi;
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
public final class AuditModule_ProvideAuditTldhApiFactory implements Factory<AuditAuditTldhApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AuditModule_ProvideAuditTldhApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuditAuditTldhApi get() {
    return provideAuditTldhApi(retrofitProvider.get());
  }

  public static AuditModule_ProvideAuditTldhApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuditModule_ProvideAuditTldhApiFactory(retrofitProvider);
  }

  public static AuditAuditTldhApi provideAuditTldhApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AuditModule.INSTANCE.provideAuditTldhApi(retrofit));
  }
}
