/*
 * Provides the bookmark services as application-wide singleton Retrofit proxies. The providers
 * draw on two distinct Retrofit bindings. The address bookmark services and the transit bookmark
 * manage and retrieve services are built from the BffForAccountRetrofit-qualified instance. The
 * transit bookmark query service comes from the BffKotlinRetrofit-qualified one. Both qualified
 * Retrofit bindings must exist in SingletonComponent for the graph to compile.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffForAccountRetrofit
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.BookmarksGetAddressBookmarksApi
import fr.galrotec.library.api.bff.generated.apis.BookmarksManageAddressBookmarksApi
import fr.galrotec.library.api.bff.generated.apis.BookmarksManageTransitsBookmarksApi
import fr.galrotec.library.api.bff.generated.apis.BookmarksQueryTransitsBookmarksApi
import fr.galrotec.library.api.bff.generated.apis.BookmarksRetrieveTransitsBookmarksByUserApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object BookmarksModule {
    @Provides
    @Singleton
    public fun provideGetAddressBookmarksApi(@BffForAccountRetrofit retrofit: Retrofit):
            BookmarksGetAddressBookmarksApi =
            retrofit.create(BookmarksGetAddressBookmarksApi::class.java)

    @Provides
    @Singleton
    public fun provideManageAddressBookmarksApi(@BffForAccountRetrofit retrofit: Retrofit):
            BookmarksManageAddressBookmarksApi =
            retrofit.create(BookmarksManageAddressBookmarksApi::class.java)

    @Provides
    @Singleton
    public fun provideManageTransitsBookmarksApi(@BffForAccountRetrofit retrofit: Retrofit):
            BookmarksManageTransitsBookmarksApi =
            retrofit.create(BookmarksManageTransitsBookmarksApi::class.java)

    /**
     * This is the only provider in this module that takes the BffKotlinRetrofit binding. Changing
     * a qualifier here changes which configured Retrofit instance backs the service, even though
     * the interface and call sites stay the same.
     */
    @Provides
    @Singleton
    public fun provideQueryTransitsBookmarksApi(@BffKotlinRetrofit retrofit: Retrofit):
            BookmarksQueryTransitsBookmarksApi =
            retrofit.create(BookmarksQueryTransitsBookmarksApi::class.java)

    @Provides
    @Singleton
    public fun provideRetrieveTransitsBookmarksByUserApi(@BffForAccountRetrofit retrofit: Retrofit):
            BookmarksRetrieveTransitsBookmarksByUserApi =
            retrofit.create(BookmarksRetrieveTransitsBookmarksByUserApi::class.java)
}
