/*
 * Wires the lines data layer into the Hilt singleton graph by binding each repository and use-case
 * implementation to its domain interface. It also supplies the string preference under the key
 * "last_selected_line_ids", with a null default, that LastSelectedLinesRepositoryImpl injects
 * through the LastSelectedLineIds qualifier. That repository owns the stored selection history.
 */
package fr.galrotec.library.lines.data

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.domain.lines.repositories.LinesRepository
import fr.galrotec.domain.lines.usecase.GetLinesSearchUseCase
import fr.galrotec.domain.lines.usecase.SaveLineSelectedUseCase
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.lines.data.repository.LastSelectedLinesRepositoryImpl
import fr.galrotec.library.lines.data.repository.LinesRepositoryImpl
import fr.galrotec.library.lines.data.usecase.GetLinesSearchUseCaseImpl
import fr.galrotec.library.lines.data.usecase.SaveLineSelectedUseCaseImpl
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class LinesDataModule {
    @Binds
    @Singleton
    abstract fun bindLinesRepository(linesRepositoryImpl: LinesRepositoryImpl): LinesRepository

    @Binds
    @Singleton
    abstract fun bindsLastSelectedLinesRepository(impl: LastSelectedLinesRepositoryImpl): LastSelectedLinesRepository

    /**
     * Marked internal, so only this Kotlin module can reference these use-case bindings.
     */
    @Binds
    @Singleton
    internal abstract fun bindGetLinesSearchUseCase(getLinesSearchUseCaseImpl: GetLinesSearchUseCaseImpl): GetLinesSearchUseCase

    @Binds
    @Singleton
    internal abstract fun bindSaveLineSearchUseCase(saveLineSearchUseCaseImpl: SaveLineSelectedUseCaseImpl): SaveLineSelectedUseCase

    @Module
    @InstallIn(SingletonComponent::class)
    object Modules {

        /**
         * This provider has no scope, so each injection builds a new StringPreference over the
         * same SharedPreferences and key, and the stored value is what they share.
         */
        @Provides
        @LastSelectedLineIds
        fun provideLastSelectedLineIdsSharedPreference(prefs: SharedPreferences): StringPreference =
            StringPreference(prefs, "last_selected_line_ids", null)

        /**
         * The qualifier separates this StringPreference from any other StringPreference binding in
         * the graph.
         */
        @Retention(AnnotationRetention.RUNTIME)
        @Qualifier
        annotation class LastSelectedLineIds
    }
}
