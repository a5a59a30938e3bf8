/*
 * Binds the account-details repository and use-case interfaces to their implementations in the
 * application-wide singleton component. Anything that injects either interface receives the single
 * instance of its implementation that the component holds.
 */
package fr.galrotec.library.account.details.di;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.library.account.details.repository.AccountDetailsRepository;
import fr.galrotec.library.account.details.repository.AccountDetailsRepositoryImpl;
import fr.galrotec.library.account.details.usecase.AccountDetailsUseCase;
import fr.galrotec.library.account.details.usecase.AccountDetailsUseCaseImpl;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class AccountDetailsModule {

    @Singleton
    @Binds
    @NotNull
    public abstract AccountDetailsRepository getAccountDetailsRepository$account_details_prodRelease(@NotNull AccountDetailsRepositoryImpl pAccountDetailsRepository);

    @Singleton
    @Binds
    @NotNull
    public abstract AccountDetailsUseCase getAccountDetailsUseCase$account_details_prodRelease(@NotNull AccountDetailsUseCaseImpl pAccountDetailsUseCase);
}
