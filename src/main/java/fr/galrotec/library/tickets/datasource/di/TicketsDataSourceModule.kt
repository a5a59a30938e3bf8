/*
 * Registers tickets data-source dependencies in the Hilt singleton component, so each binding is
 * shared app-wide. It binds TicketsOperationExecutor as the SdkDataSourceInterface implementation
 * and builds the SIS access-token authenticator and two interceptors. Every provider takes its
 * collaborators qualified with @IdfmAppAuth, so Hilt must hold bindings under that qualifier.
 */
package fr.galrotec.library.tickets.datasource.di

import com.calvevel.account.service.AuthenticationService
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth
import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor

@Module
@InstallIn(SingletonComponent::class)
internal abstract class TicketsDataSourceModule {

    @Binds
    abstract fun bindSdkDataSourceInterface(executor: TicketsOperationExecutor): SdkDataSourceInterface

    companion object {

        @Provides
        @JvmName("provideTicketsSisAccessTokenAuthenticator\$tickets_datasource_prodRelease")
        internal fun provideTicketsSisAccessTokenAuthenticator(
            @IdfmAppAuth refreshTokenAdaptor: RefreshTokenAdaptor,
        ): TicketsSisAccessTokenAuthenticator {
            return TicketsSisAccessTokenAuthenticator(refreshTokenAdaptor)
        }

        @Provides
        @JvmName("provideTicketsSisAccessTokenInterceptor\$tickets_datasource_prodRelease")
        internal fun provideTicketsSisAccessTokenInterceptor(
            @IdfmAppAuth service: AuthenticationService,
            @IdfmAppAuth refreshTokenAdaptor: RefreshTokenAdaptor,
        ): TicketsSisAccessTokenInterceptor {
            return TicketsSisAccessTokenInterceptor(service, refreshTokenAdaptor)
        }

        /**
         * Takes the same two qualified dependencies as the interceptor above, while the
         * authenticator receives only the refresh-token adaptor.
         */
        @Provides
        @JvmName("provideTicketsSisAuthorizationAccessTokenInterceptor\$tickets_datasource_prodRelease")
        internal fun provideTicketsSisAuthorizationAccessTokenInterceptor(
            @IdfmAppAuth service: AuthenticationService,
            @IdfmAppAuth refreshTokenAdaptor: RefreshTokenAdaptor
        ): TicketsSisAuthorizationAccessTokenInterceptor {
            return TicketsSisAuthorizationAccessTokenInterceptor(service, refreshTokenAdaptor)
        }
    }
}
