package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi;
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
public final class StructureModule_ProvideGetLinesApiFactory implements Factory<StructureGetLinesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private StructureModule_ProvideGetLinesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StructureGetLinesApi get() {
    return provideGetLinesApi(retrofitProvider.get());
  }

  public static StructureModule_ProvideGetLinesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StructureModule_ProvideGetLinesApiFactory(retrofitProvider);
  }

  public static StructureGetLinesApi provideGetLinesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(StructureModule.INSTANCE.provideGetLinesApi(retrofit));
  }
}
