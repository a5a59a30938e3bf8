/*
 * Binds the micromobility unlock domain interfaces to their implementations in Hilt's singleton
 * component, so any class injecting one of these interfaces receives the matching implementation.
 * Most providers return an implementation that Hilt itself builds through its @Inject constructor.
 * Only the providers use case is built by hand here. The @JvmName annotations fix the JVM method
 * names to the module-suffixed form that Kotlin gives internal members.
 */
package fr.galrotec.library.maas.data.micromobility.unlock

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityUnlockRepository
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetBonjourTermsUrlUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetHelpUrlUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetMicromobilityProvidersUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetProviderTermsUrlUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.ManageManualUnlockFormUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.SelectMicromobilityProviderUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.VerifyManualUnlockFormUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityProvidersRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityUnlockRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetBonjourTermsUrlUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetHelpUrlUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetMicromobilityProvidersUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetProviderTermsUrlUseCaseImplV2
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.ManageManualUnlockFormUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.SelectMicromobilityProviderUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.VerifyManualUnlockFormUseCaseImpl

/**
 * Being an object, its provider functions need no module instance; none of them carries a scope
 * annotation, so any scoping comes from the implementation classes themselves.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object MicromobilityUnlockModule {

    //data
    @Provides
    @JvmName("provideMicromobilityUnlockRepository\$maas_data_prodRelease")
    internal fun provideMicromobilityUnlockRepository(
        impl: MicromobilityUnlockRepositoryImpl
    ): MicromobilityUnlockRepository = impl

    //use cases
    @Provides
    @JvmName("provideSelectMicromobilityProviderUseCaseImpl\$maas_data_prodRelease")
    internal fun provideSelectMicromobilityProviderUseCaseImpl(
        useCase: SelectMicromobilityProviderUseCaseImpl
    ): SelectMicromobilityProviderUseCase = useCase

    /**
     * The manual unlock form is handled by two separate use cases: this one manages the form and
     * the next one verifies it.
     */
    @Provides
    @JvmName("provideManageManualUnlockFormUseCaseImpl\$maas_data_prodRelease")
    internal fun provideManageManualUnlockFormUseCaseImpl(
        useCase: ManageManualUnlockFormUseCaseImpl
    ): ManageManualUnlockFormUseCase = useCase

    /**
     * Returns the verification use case despite the method's name; renaming the method is
     * harmless, but the return type decides which binding it provides.
     */
    @Provides
    @JvmName("provideManualUnlockFormUseCaseImpl\$maas_data_prodRelease")
    internal fun provideManualUnlockFormUseCaseImpl(
        useCase: VerifyManualUnlockFormUseCaseImpl
    ): VerifyManualUnlockFormUseCase = useCase

    /**
     * Plain binding: Hilt builds GetBonjourTermsUrlUseCaseImpl and hands it out under the
     * interface type.
     */
    @Provides
    @JvmName("provideGetBonjourTermsUrlUseCase\$maas_data_prodRelease")
    internal fun provideGetBonjourTermsUrlUseCase(
        impl: GetBonjourTermsUrlUseCaseImpl,
    ): GetBonjourTermsUrlUseCase = impl

    /**
     * Takes the concrete MicromobilityProvidersRepositoryImpl rather than the interface. Because
     * that repository is unscoped, each request may get a fresh repository, but the provider cache
     * lives in the singleton local repository, so it is still shared.
     */
    @Provides
    @JvmName("provideGetMicromobilityProvidersUseCase\$maas_data_prodRelease")
    internal fun provideGetMicromobilityProvidersUseCase(
        coroutineContextProvider: CoroutineContextProvider,
        providersRepository: MicromobilityProvidersRepositoryImpl,
    ): GetMicromobilityProvidersUseCase =
        GetMicromobilityProvidersUseCaseImpl(coroutineContextProvider, providersRepository)

    /**
     * Plain binding of the help URL use case to its implementation.
     */
    @Provides
    @JvmName("provideGetHelpUrlUseCase\$maas_data_prodRelease")
    internal fun provideGetHelpUrlUseCase(
        useCase: GetHelpUrlUseCaseImpl
    ): GetHelpUrlUseCase = useCase

    /**
     * The V2 implementation is the one bound, so switching implementations means changing only
     * this parameter's type.
     */
    @Provides
    @JvmName("provideGetProviderTermsUrlUseCase\$maas_data_prodRelease")
    internal fun provideGetProviderTermsUrlUseCase(
        implV2: GetProviderTermsUrlUseCaseImplV2,
    ): GetProviderTermsUrlUseCase = implV2

    //repositories
    @Provides
    fun provideMicromobilityProvidersRepository(
        micromobilityProvidersRepository: MicromobilityProvidersRepositoryImpl
    ): MicromobilityProvidersRepository = micromobilityProvidersRepository
}
