/*
 * Dagger factory that builds TicketAccountOnboardingViewModel from four use-case providers. create
 * only stores the providers, and get asks each for its value and passes them to newInstance in
 * constructor order. newInstance can also be called directly with ready-made use cases, bypassing
 * the providers.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.authentication.usecases.IdfmGetUpdateUserUrlUseCase;
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase;
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase;

/**
 * Records that one of the constructor's dependencies carries the named IdfmAppAuth qualifier, so
 * the providers passed in must match that qualified binding.
 */
@DaggerGenerated
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@ScopeMetadata
public final class TicketAccountOnboardingViewModel_Factory implements Factory<TicketAccountOnboardingViewModel> {
    private final Provider<CheckAccountCompletionToBuyUseCase> accountCompletionUseCaseProvider;
    private final Provider<IdfmInvalidateUserCacheUseCase> invalidateUserCacheUseCaseProvider;
    private final Provider<AppAuthLoginUseCase> loginUseCaseProvider;
    private final Provider<IdfmGetUpdateUserUrlUseCase> updateUserUrlUseCaseProvider;

    /**
     * The parameter order here is login, update-user URL, account completion, invalidate cache;
     * create and get rely on the same order, so it must match the callers in the generated
     * component.
     */
    private TicketAccountOnboardingViewModel_Factory(Provider<AppAuthLoginUseCase> provider, Provider<IdfmGetUpdateUserUrlUseCase> provider2, Provider<CheckAccountCompletionToBuyUseCase> provider3, Provider<IdfmInvalidateUserCacheUseCase> provider4) {
        this.loginUseCaseProvider = provider;
        this.updateUserUrlUseCaseProvider = provider2;
        this.accountCompletionUseCaseProvider = provider3;
        this.invalidateUserCacheUseCaseProvider = provider4;
    }

    public static TicketAccountOnboardingViewModel_Factory create(Provider<AppAuthLoginUseCase> provider, Provider<IdfmGetUpdateUserUrlUseCase> provider2, Provider<CheckAccountCompletionToBuyUseCase> provider3, Provider<IdfmInvalidateUserCacheUseCase> provider4) {
        return new TicketAccountOnboardingViewModel_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Calls the view model constructor directly, so it is the one place to change if the
     * constructor's parameters change.
     */
    public static TicketAccountOnboardingViewModel newInstance(AppAuthLoginUseCase appAuthLoginUseCase, IdfmGetUpdateUserUrlUseCase idfmGetUpdateUserUrlUseCase, CheckAccountCompletionToBuyUseCase checkAccountCompletionToBuyUseCase, IdfmInvalidateUserCacheUseCase idfmInvalidateUserCacheUseCase) {
        return new TicketAccountOnboardingViewModel(appAuthLoginUseCase, idfmGetUpdateUserUrlUseCase, checkAccountCompletionToBuyUseCase, idfmInvalidateUserCacheUseCase);
    }

    @Override
    public TicketAccountOnboardingViewModel get() {
        // Each call draws fresh values from all four providers and builds a new view model, in the
        // same order as the constructor expects.
        return newInstance(this.loginUseCaseProvider.get(), this.updateUserUrlUseCaseProvider.get(), this.accountCompletionUseCaseProvider.get(), this.invalidateUserCacheUseCaseProvider.get());
    }
}
