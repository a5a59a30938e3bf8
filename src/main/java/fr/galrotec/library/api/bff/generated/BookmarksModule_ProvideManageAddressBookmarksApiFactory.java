package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.BookmarksManageAddressBookmarksApi;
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
public final class BookmarksModule_ProvideManageAddressBookmarksApiFactory implements Factory<BookmarksManageAddressBookmarksApi> {
  private final Provider<Retrofit> retrofitProvider;

  private BookmarksModule_ProvideManageAddressBookmarksApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookmarksManageAddressBookmarksApi get() {
    return provideManageAddressBookmarksApi(retrofitProvider.get());
  }

  public static BookmarksModule_ProvideManageAddressBookmarksApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BookmarksModule_ProvideManageAddressBookmarksApiFactory(retrofitProvider);
  }

  public static BookmarksManageAddressBookmarksApi provideManageAddressBookmarksApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BookmarksModule.INSTANCE.provideManageAddressBookmarksApi(retrofit));
  }
}
