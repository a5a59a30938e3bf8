package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketNavigoLibertyPlusDetailsApi;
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
public final class TicketsModule_ProvideGetTicketNavigoLibertyPlusDetailsApiFactory implements Factory<TicketsGetTicketNavigoLibertyPlusDetailsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private TicketsModule_ProvideGetTicketNavigoLibertyPlusDetailsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TicketsGetTicketNavigoLibertyPlusDetailsApi get() {
    return provideGetTicketNavigoLibertyPlusDetailsApi(retrofitProvider.get());
  }

  public static TicketsModule_ProvideGetTicketNavigoLibertyPlusDetailsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TicketsModule_ProvideGetTicketNavigoLibertyPlusDetailsApiFactory(retrofitProvider);
  }

  public static TicketsGetTicketNavigoLibertyPlusDetailsApi provideGetTicketNavigoLibertyPlusDetailsApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideGetTicketNavigoLibertyPlusDetailsApi(retrofit));
  }
}
