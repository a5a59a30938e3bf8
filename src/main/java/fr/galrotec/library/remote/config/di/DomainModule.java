/*
 * Hilt module installed in the application-wide singleton component that maps use-case interfaces
 * to their implementations. Each @Binds method only declares that a request for the return type is
 * served by the parameter type; Dagger never calls these abstract methods at runtime. No scope
 * annotation is added here, so instance reuse follows whatever the implementations declare.
 */
package fr.galrotec.library.remote.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigBooleanType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigIntegerType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType;
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogNoticeUseCase;
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogProductsNoticeUseCase;
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsReportIssueConfigUseCase;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;
import fr.galrotec.library.remote.config.domain.usecases.CheckRemoteConfigBooleanUseCaseImpl;
import fr.galrotec.library.remote.config.domain.usecases.CheckRemoteConfigIntegerUseCaseImpl;
import fr.galrotec.library.remote.config.domain.usecases.CheckRemoteConfigStringUseCaseImpl;
import fr.galrotec.library.remote.config.domain.usecases.tickets.CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl;
import fr.galrotec.library.remote.config.domain.usecases.tickets.CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl;
import fr.galrotec.library.remote.config.domain.usecases.tickets.CheckRemoteConfigTicketsReportIssueUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class DomainModule {

    /**
     * The three generic bindings are told apart by their type arguments:
     * NonSuspendUseCaseWithParams with Boolean, Integer and String are separate keys, so changing
     * a type argument here changes which injection sites receive which implementation.
     */
    @Binds
    @NotNull
    public abstract NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean> bindCheckRemoteConfigBooleanUseCase$remote_config_release(
        @NotNull CheckRemoteConfigBooleanUseCaseImpl checkRemoteConfigBooleanUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer> bindCheckRemoteConfigIntUseCase$remote_config_release(
        @NotNull CheckRemoteConfigIntegerUseCaseImpl checkRemoteConfigIntegerUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NonSuspendUseCaseWithParams<RemoteConfigStringType, String> bindCheckRemoteConfigStringUseCase$remote_config_release(
        @NotNull CheckRemoteConfigStringUseCaseImpl checkRemoteConfigStringUseCaseImpl
    );

    /**
     * Each parameter type must be assignable to its return type and must itself be injectable,
     * otherwise the dependency graph fails to build.
     */
    @Binds
    @NotNull
    public abstract CheckRemoteConfigTicketsCatalogNoticeUseCase bindCheckRemoteConfigTicketsCatalogMenuNoticeUseCase$remote_config_release(
        @NotNull CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl checkRemoteConfigTicketsCatalogNoticeUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract CheckRemoteConfigTicketsCatalogProductsNoticeUseCase bindCheckRemoteConfigTicketsCatalogProductsNoticeUseCase$remote_config_release(
        @NotNull CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl checkRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl
    );

    /**
     * Removing any of these methods leaves its interface unbound, and every class injecting that
     * interface then breaks the graph build.
     */
    @Binds
    @NotNull
    public abstract CheckRemoteConfigTicketsReportIssueConfigUseCase bindCheckRemoteConfigTicketsReportIssueUseCase$remote_config_release(
        @NotNull CheckRemoteConfigTicketsReportIssueUseCaseImpl checkRemoteConfigTicketsReportIssueUseCaseImpl
    );
}
