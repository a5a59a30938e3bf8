/*
 * Hilt module, installed in the singleton component, that maps the lines domain interfaces to
 * their data-layer implementations. Each @Binds method makes its implementation the singleton
 * answer for its interface, so every injection point shares one instance. The @Provides method
 * lives in the nested object because an abstract module class cannot hold instance provider
 * functions alongside abstract @Binds ones. That object also defines the qualifier that separates
 * the last-selected-ids StringPreference from other StringPreference bindings.
 */
package fr.galrotec.data.lines

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.data.lines.repositories.LastSelectedLinesRepositoryImpl
import fr.galrotec.data.lines.repositories.LinesRepositoryImpl
import fr.galrotec.data.lines.repositories.LinesWithAlertingRepositoryImpl
import fr.galrotec.data.lines.repositories.LinesWithPlanRepositoryImpl
import fr.galrotec.data.lines.usecases.GetLinesSearchUseCaseImpl
import fr.galrotec.data.lines.usecases.GetLinesWithAlertingUseCaseImpl
import fr.galrotec.data.lines.usecases.SaveLineSelectedUseCaseImpl
import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.domain.lines.repositories.LinesRepository
import fr.galrotec.domain.lines.repositories.LinesWithAlertingRepository
import fr.galrotec.domain.lines.repositories.LinesWithPlanRepository
import fr.galrotec.domain.lines.usecases.GetLinesSearchUseCase
import fr.galrotec.domain.lines.usecases.GetLinesWithAlertingUseCase
import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase
import fr.galrotec.library.core.prefs.StringPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
abstract class LinesDataModule {
    @Binds
    @Singleton
    internal abstract fun bindGetLinesSearchUseCase(useCaseImpl: GetLinesSearchUseCaseImpl): GetLinesSearchUseCase

    @Binds
    @Singleton
    internal abstract fun bindGetLinesWithAlertingUseCase(useCaseImpl: GetLinesWithAlertingUseCaseImpl): GetLinesWithAlertingUseCase

    @Binds
    @Singleton
    abstract fun bindLinesRepository(repositoryImpl: LinesRepositoryImpl): LinesRepository

    @Binds
    @Singleton
    abstract fun bindLinesWithAlertingRepository(repositoryImpl: LinesWithAlertingRepositoryImpl): LinesWithAlertingRepository

    @Binds
    @Singleton
    abstract fun bindLinesWithPlanRepository(repositoryImpl: LinesWithPlanRepositoryImpl): LinesWithPlanRepository

    @Binds
    @Singleton
    internal abstract fun bindSaveLineSearchUseCase(useCaseImpl: SaveLineSelectedUseCaseImpl): SaveLineSelectedUseCase

    /**
     * The bound repository gets its storage from provideLastSelectedLineIdsSharedPreference
     * through the LastSelectedLineIds qualifier on its constructor.
     */
    @Binds
    @Singleton
    abstract fun bindsLastSelectedLinesRepository(repositoryImpl: LastSelectedLinesRepositoryImpl):
        LastSelectedLinesRepository

    @Module
    @InstallIn(SingletonComponent::class)
    object Modules {
        /**
         * This provider is not scoped, so each injection creates a new StringPreference. Every one
         * wraps the same SharedPreferences key, so they all see the same stored value.
         */
        @Provides
        @LastSelectedLineIds
        fun provideLastSelectedLineIdsSharedPreference(prefs: SharedPreferences) =
            StringPreference(prefs, "last_selected_line_ids", null)

        /**
         * The qualifier needs runtime retention so Dagger can match it on the repository's
         * constructor parameter.
         */
        @Qualifier
        @Retention(AnnotationRetention.RUNTIME)
        annotation class LastSelectedLineIds
    }
}
