/*
 * Wires the next-stops domain interfaces to their implementations in this module for Hilt. Any
 * code that asks for the preview or view use case, the refresh ticker or the repository gets the
 * matching Impl class, which must be constructor-injectable.
 */
package fr.galrotec.library.nextstops.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.nextstops.NextStopsRefreshTimeFlow
import fr.galrotec.domain.nextstops.repositories.NextStopsRepository
import fr.galrotec.domain.nextstops.usecases.GetNextStopsPreviewUseCase
import fr.galrotec.domain.nextstops.usecases.GetNextStopsViewUseCase
import fr.galrotec.library.nextstops.data.repositories.NextStopsRepositoryImpl
import fr.galrotec.library.nextstops.data.usecases.GetNextStopsPreviewUseCaseImpl
import fr.galrotec.library.nextstops.data.usecases.GetNextStopsViewUseCaseImpl

@InstallIn(SingletonComponent::class)
@Module
internal abstract class NextStopsDataModule {

    @Binds
    internal abstract fun bindGetNextStopsPreviewUseCase(
        impl: GetNextStopsPreviewUseCaseImpl,
    ): GetNextStopsPreviewUseCase

    @Binds
    internal abstract fun bindGetNextStopsViewUseCase(
        impl: GetNextStopsViewUseCaseImpl,
    ): GetNextStopsViewUseCase

    @Binds
    internal abstract fun bindNextStopsRefreshTimeFlow(
        impl: NextStopsRefreshTimeFlowImpl,
    ): NextStopsRefreshTimeFlow

    @Binds
    internal abstract fun bindNextStopsRepository(impl: NextStopsRepositoryImpl): NextStopsRepository
}
