package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.BookmarksRetrieveTransitsBookmarksByUserApi;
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
public final class BookmarksModule_ProvideRetrieveTransitsBookmarksByUserApiFactory implements Factory<BookmarksRetrieveTransitsBookmarksByUserApi> {
  private final Provider<Retrofit> retrofitProvider;

  private BookmarksModule_ProvideRetrieveTransitsBookmarksByUserApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookmarksRetrieveTransitsBookmarksByUserApi get() {
    return provideRetrieveTransitsBookmarksByUserApi(retrofitProvider.get());
  }

  public static BookmarksModule_ProvideRetrieveTransitsBookmarksByUserApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BookmarksModule_ProvideRetrieveTransitsBookmarksByUserApiFactory(retrofitProvider);
  }

  public static BookmarksRetrieveTransitsBookmarksByUserApi provideRetrieveTransitsBookmarksByUserApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BookmarksModule.INSTANCE.provideRetrieveTransitsBookmarksByUserApi(retrofit));
  }
}
