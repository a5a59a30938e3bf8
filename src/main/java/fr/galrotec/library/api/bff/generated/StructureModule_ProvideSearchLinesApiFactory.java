package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi;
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
public final class StructureModule_ProvideSearchLinesApiFactory implements Factory<StructureSearchLinesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private StructureModule_ProvideSearchLinesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StructureSearchLinesApi get() {
    return provideSearchLinesApi(retrofitProvider.get());
  }

  public static StructureModule_ProvideSearchLinesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StructureModule_ProvideSearchLinesApiFactory(retrofitProvider);
  }

  public static StructureSearchLinesApi provideSearchLinesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(StructureModule.INSTANCE.provideSearchLinesApi(retrofit));
  }
}
