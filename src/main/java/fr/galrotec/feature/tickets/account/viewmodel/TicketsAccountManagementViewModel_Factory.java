/*
 * Dagger factory that builds TicketsAccountManagementViewModel from seven providers covering
 * logout, the picture manager, login, user lookup, the update-user URL and two cache
 * invalidations. create only stores the providers. get draws one value from each provider and
 * passes them to newInstance, which calls the constructor with the same seven arguments in the
 * same order. Because the constructor, create and newInstance all share one positional order,
 * reordering any of them would feed a dependency into the wrong slot whenever two parameters share
 * a type.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase;
import fr.galrotec.domain.authentication.usecases.IdfmGetUpdateUserUrlUseCase;
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase;
import fr.galrotec.domain.tickets.usecases.local.InvalidateLocalCacheUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager;

/**
 * Records that a dependency uses the named IdfmAppAuth qualifier, so the matching provider must
 * come from that qualified binding.
 */
@DaggerGenerated
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@ScopeMetadata
public final class TicketsAccountManagementViewModel_Factory implements Factory<TicketsAccountManagementViewModel> {
    private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;
    private final Provider<IdfmInvalidateUserCacheUseCase> invalidateUserCacheUseCaseProvider;
    private final Provider<InvalidateLocalCacheUseCase> invalidateLocalCacheUseCaseProvider;
    private final Provider<AppAuthLoginUseCase> loginUseCaseProvider;
    private final Provider<AppAuthLogoutUseCase> logoutUseCaseProvider;
    private final Provider<TicketsPictureManager> pictureManagerProvider;
    private final Provider<IdfmGetUpdateUserUrlUseCase> updateUserUrlUseCaseProvider;

    /**
     * The fields are declared in a different order from the parameters; the assignments pair each
     * parameter with its field, so the provider order callers use is logout, picture manager,
     * login, get user, update URL, invalidate user cache, invalidate local cache.
     */
    private TicketsAccountManagementViewModel_Factory(Provider<AppAuthLogoutUseCase> provider, Provider<TicketsPictureManager> provider2, Provider<AppAuthLoginUseCase> provider3, Provider<AppAuthGetUserUseCase> provider4, Provider<IdfmGetUpdateUserUrlUseCase> provider5, Provider<IdfmInvalidateUserCacheUseCase> provider6, Provider<InvalidateLocalCacheUseCase> provider7) {
        this.logoutUseCaseProvider = provider;
        this.pictureManagerProvider = provider2;
        this.loginUseCaseProvider = provider3;
        this.getUserUseCaseProvider = provider4;
        this.updateUserUrlUseCaseProvider = provider5;
        this.invalidateUserCacheUseCaseProvider = provider6;
        this.invalidateLocalCacheUseCaseProvider = provider7;
    }

    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    public static TicketsAccountManagementViewModel_Factory create(Provider<AppAuthLogoutUseCase> provider, Provider<TicketsPictureManager> provider2, Provider<AppAuthLoginUseCase> provider3, Provider<AppAuthGetUserUseCase> provider4, Provider<IdfmGetUpdateUserUrlUseCase> provider5, Provider<IdfmInvalidateUserCacheUseCase> provider6, Provider<InvalidateLocalCacheUseCase> provider7) {
        return new TicketsAccountManagementViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * The direct constructor call, usable without providers, for example when building the view
     * model by hand with ready-made dependencies.
     */
    public static TicketsAccountManagementViewModel newInstance(AppAuthLogoutUseCase appAuthLogoutUseCase, TicketsPictureManager ticketsPictureManager, AppAuthLoginUseCase appAuthLoginUseCase, AppAuthGetUserUseCase appAuthGetUserUseCase, IdfmGetUpdateUserUrlUseCase idfmGetUpdateUserUrlUseCase, IdfmInvalidateUserCacheUseCase idfmInvalidateUserCacheUseCase, InvalidateLocalCacheUseCase invalidateLocalCacheUseCase) {
        return new TicketsAccountManagementViewModel(appAuthLogoutUseCase, ticketsPictureManager, appAuthLoginUseCase, appAuthGetUserUseCase, idfmGetUpdateUserUrlUseCase, idfmInvalidateUserCacheUseCase, invalidateLocalCacheUseCase);
    }

    @Override
    public TicketsAccountManagementViewModel get() {
        // All seven providers are read on every call, in constructor order, and a new view model
        // is returned each time.
        return newInstance(this.logoutUseCaseProvider.get(), this.pictureManagerProvider.get(), this.loginUseCaseProvider.get(), this.getUserUseCaseProvider.get(), this.updateUserUrlUseCaseProvider.get(), this.invalidateUserCacheUseCaseProvider.get(), this.invalidateLocalCacheUseCaseProvider.get());
    }
}
