/*
 * Makes each end-ride picture interface injectable through Hilt by binding it to its
 * implementation class. Each @Provides method receives the implementation, which Hilt builds
 * through its @Inject constructor, and returns that same object typed as the interface, so
 * consumers depend only on the interface. The repository binding is also consumed inside this
 * group, by SendEndPictureReasonUseCaseImpl.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetEndPictureReasonsUseCase
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetTempEndPictureUriUseCase
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.SendEndPictureReasonUseCase
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.UploadEndPictureUseCase
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.repository.MicromobilityEndPictureRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository.MicromobilityEndPictureRepository
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.GetEndPictureReasonsUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.GetTempEndPictureUriUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.SendEndPictureReasonUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.UploadEndPictureUseCaseImpl

/**
 * Installing in SingletonComponent makes these bindings reachable from every Hilt component. No
 * provider declares a scope, so any scoping comes only from the implementation classes themselves.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object MicromobilityEndRidePictureModule {

    @Provides
    @JvmName("provideGetEndPictureReasonsUseCase\$maas_data_prodRelease")
    internal fun provideGetEndPictureReasonsUseCase(impl: GetEndPictureReasonsUseCaseImpl): GetEndPictureReasonsUseCase = impl

    @Provides
    @JvmName("provideGetTempEndPictureUriUseCase\$maas_data_prodRelease")
    internal fun provideGetTempEndPictureUriUseCase(impl: GetTempEndPictureUriUseCaseImpl): GetTempEndPictureUriUseCase = impl

    /**
     * Removing this binding breaks the dependency graph for SendEndPictureReasonUseCaseImpl as
     * well as for any direct consumer of the repository.
     */
    @Provides
    @JvmName("provideMicromobilityEndPictureRepository\$maas_data_prodRelease")
    internal fun provideMicromobilityEndPictureRepository(impl: MicromobilityEndPictureRepositoryImpl): MicromobilityEndPictureRepository = impl

    @Provides
    @JvmName("provideSendEndPictureReasonUseCase\$maas_data_prodRelease")
    internal fun provideSendEndPictureReasonUseCase(impl: SendEndPictureReasonUseCaseImpl): SendEndPictureReasonUseCase = impl

    @Provides
    @JvmName("provideUploadEndPictureUseCase\$maas_data_prodRelease")
    internal fun provideUploadEndPictureUseCase(impl: UploadEndPictureUseCaseImpl): UploadEndPictureUseCase = impl

}
