/*
 * Hilt module that binds the account-details repository and use-case interfaces to their
 * implementations in the singleton component, so every injection of either interface gets one
 * shared instance.
 */
package fr.bramero.library.account.details.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.bramero.library.account.details.repository.AccountDetailsRepository
import fr.bramero.library.account.details.repository.AccountDetailsRepositoryImpl
import fr.bramero.library.account.details.usecase.AccountDetailsUseCase
import fr.bramero.library.account.details.usecase.AccountDetailsUseCaseImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AccountDetailsModule {
    /**
     * Binds methods are never called; Dagger uses the parameter type as the class to construct.
     */
    @Binds
    @Singleton
    internal abstract fun getAccountDetailsRepository(
        impl: AccountDetailsRepositoryImpl
    ): AccountDetailsRepository

    @Binds
    @Singleton
    internal abstract fun getAccountDetailsUseCase(
        impl: AccountDetailsUseCaseImpl
    ): AccountDetailsUseCase
}
