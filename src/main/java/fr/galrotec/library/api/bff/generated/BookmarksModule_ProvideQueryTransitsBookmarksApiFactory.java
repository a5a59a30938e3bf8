package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.BookmarksQueryTransitsBookmarksApi;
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
public final class BookmarksModule_ProvideQueryTransitsBookmarksApiFactory implements Factory<BookmarksQueryTransitsBookmarksApi> {
  private final Provider<Retrofit> retrofitProvider;

  private BookmarksModule_ProvideQueryTransitsBookmarksApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookmarksQueryTransitsBookmarksApi get() {
    return provideQueryTransitsBookmarksApi(retrofitProvider.get());
  }

  public static BookmarksModule_ProvideQueryTransitsBookmarksApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BookmarksModule_ProvideQueryTransitsBookmarksApiFactory(retrofitProvider);
  }

  public static BookmarksQueryTransitsBookmarksApi provideQueryTransitsBookmarksApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BookmarksModule.INSTANCE.provideQueryTransitsBookmarksApi(retrofit));
  }
}
