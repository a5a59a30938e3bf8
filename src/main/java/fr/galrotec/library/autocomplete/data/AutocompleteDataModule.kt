/*
 * Wires the autocompletion domain interfaces to their implementations in the app-wide Hilt
 * singleton component. Three use cases have two bindings each: suggestions, history and
 * point-to-suggestion. The AutocompletionLegacy and AutocompletionCurrent qualifiers tell the two
 * apart, so each injection site chooses its variant. The other interfaces each have one
 * unqualified binding. The repository is the only type produced by code instead of a plain
 * binding: a companion provider picks one of two implementations from a runtime feature flag and
 * keeps that choice as a singleton.
 */
package fr.galrotec.library.autocomplete.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.autocomplete.AutocompletionCurrent
import fr.galrotec.domain.autocomplete.AutocompletionLegacy
import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.domain.autocomplete.usecases.AutocompletionBookmarkStreamUseCase
import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase
import fr.galrotec.domain.autocomplete.usecases.GetSelectedSearchResultUseCase
import fr.galrotec.domain.autocomplete.usecases.PointToAutocompletionSuggestionUseCase
import fr.galrotec.domain.autocomplete.usecases.SaveAutocompletionSuggestionUseCase
import fr.galrotec.domain.autocomplete.usecases.SetSelectedSearchResultUseCase
import fr.galrotec.library.autocomplete.analytics.AutocompletionTrackerImpl
import fr.galrotec.library.autocomplete.data.repositories.AutocompletionRepositoryDomainImpl
import fr.galrotec.library.autocomplete.data.repositories.AutocompletionRepositoryDomainLegacyImpl
import fr.galrotec.library.autocomplete.data.usacases.AutocompletionBookmarkStreamUseCaseImpl
import fr.galrotec.library.autocomplete.data.usacases.AutocompletionHistoryUseCaseBffImpl
import fr.galrotec.library.autocomplete.data.usacases.AutocompletionHistoryUseCaseMapixImpl
import fr.galrotec.library.autocomplete.data.usacases.AutocompletionUseCaseApix
import fr.galrotec.library.autocomplete.data.usacases.AutocompletionUseCaseBff
import fr.galrotec.library.autocomplete.data.usacases.GetSelectedSearchResultUseCaseImpl
import fr.galrotec.library.autocomplete.data.usacases.PointToAutocompletionSuggestionUseCaseBffImpl
import fr.galrotec.library.autocomplete.data.usacases.PointToAutocompletionSuggestionUseCaseMapixImpl
import fr.galrotec.library.autocomplete.data.usacases.SaveAutocompletionSuggestionUseCaseImpl
import fr.galrotec.library.autocomplete.data.usacases.SetSelectedSearchResultUseCaseImpl
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import javax.inject.Singleton

/**
 * Public top-level constant, so any file can import it, and no module instance or companion is
 * needed to read it.
 */
const val LOG_TAG = "[AUTOCOMPLETION]"

@Module
@InstallIn(SingletonComponent::class)
abstract class AutocompleteDataModule {

    /**
     * This module gives no unqualified AutocompletionUseCase, so an injection site has to name
     * AutocompletionLegacy or AutocompletionCurrent. The same holds for the history and
     * point-to-suggestion use cases below.
     */
    @Binds
    @AutocompletionLegacy
    abstract fun bindAutocompletionUseCaseLegacy(
        impl: AutocompletionUseCaseApix
    ): AutocompletionUseCase

    @Binds
    @AutocompletionCurrent
    abstract fun bindAutocompletionUseCaseCurrent(
        impl: AutocompletionUseCaseBff
    ): AutocompletionUseCase

    @Binds
    @AutocompletionLegacy
    abstract fun bindAutocompletionHistoryUseCaseLegacy(
        impl: AutocompletionHistoryUseCaseMapixImpl
    ): AutocompletionHistoryUseCase

    @Binds
    @AutocompletionCurrent
    abstract fun bindAutocompletionHistoryUseCase(
        impl: AutocompletionHistoryUseCaseBffImpl
    ): AutocompletionHistoryUseCase

    @Binds
    abstract fun bindAutocompletionBookmarkStreamUseCase(
        impl: AutocompletionBookmarkStreamUseCaseImpl
    ): AutocompletionBookmarkStreamUseCase

    @Binds
    @AutocompletionLegacy
    abstract fun bindPointToAutocompletionSuggestionUseCaseLegacy(
        impl: PointToAutocompletionSuggestionUseCaseMapixImpl
    ): PointToAutocompletionSuggestionUseCase

    @Binds
    @AutocompletionCurrent
    abstract fun bindPointToAutocompletionSuggestionUseCase(
        impl: PointToAutocompletionSuggestionUseCaseBffImpl
    ): PointToAutocompletionSuggestionUseCase

    @Binds
    abstract fun bindAutocompletionTracker(
        impl: AutocompletionTrackerImpl
    ): AutocompletionTracker

    @Binds
    abstract fun bindSetSelectedSearchResultUseCase(
        impl: SetSelectedSearchResultUseCaseImpl
    ): SetSelectedSearchResultUseCase

    @Binds
    abstract fun bindGetSelectedSearchResultUseCase(
        impl: GetSelectedSearchResultUseCaseImpl
    ): GetSelectedSearchResultUseCase

    @Binds
    internal abstract fun bindSaveAutocompletionSuggestionUseCase(
        impl: SaveAutocompletionSuggestionUseCaseImpl
    ): SaveAutocompletionSuggestionUseCase

    companion object {

        @Singleton
        @Provides
        fun provideAutocompletionRepositoryDomain(
            impl: AutocompletionRepositoryDomainImpl,
            legacyImpl: AutocompletionRepositoryDomainLegacyImpl
        ): AutocompletionRepositoryDomain {
            // Dagger supplies both parameters before this body runs, so both repository
            // implementations are created even though only one is returned. The current one is
            // returned when the flag is on, and the legacy one otherwise.
            return if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.AUTOCOMPLETE_POI_EVENTS)) impl
            else legacyImpl
        }

    }

}
