package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.BookmarksGetAddressBookmarksApi;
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
public final class BookmarksModule_ProvideGetAddressBookmarksApiFactory implements Factory<BookmarksGetAddressBookmarksApi> {
  private final Provider<Retrofit> retrofitProvider;

  private BookmarksModule_ProvideGetAddressBookmarksApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookmarksGetAddressBookmarksApi get() {
    return provideGetAddressBookmarksApi(retrofitProvider.get());
  }

  public static BookmarksModule_ProvideGetAddressBookmarksApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BookmarksModule_ProvideGetAddressBookmarksApiFactory(retrofitProvider);
  }

  public static BookmarksGetAddressBookmarksApi provideGetAddressBookmarksApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BookmarksModule.INSTANCE.provideGetAddressBookmarksApi(retrofit));
  }
}
