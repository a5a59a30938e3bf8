/*
 * Tells Hilt which concrete class to supply when the singleton component is asked for one of the
 * autocomplete domain interfaces: the repository, the suggestion-to-history-point converter, the
 * tracker and six use cases. Each abstract method is a @Binds alias, so the implementation's
 * injectable constructor builds the object and the interface request is forwarded to it.
 */
package fr.galrotec.data.autocomplete;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.data.autocomplete.analytics.AutocompletionTrackerImpl;
import fr.galrotec.data.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverterImpl;
import fr.galrotec.data.autocomplete.repositories.AutocompletionRepositoryImpl;
import fr.galrotec.data.autocomplete.usacases.GetBookmarkSuggestionsUseCaseImpl;
import fr.galrotec.data.autocomplete.usacases.GetHistorySuggestionsUseCaseImpl;
import fr.galrotec.data.autocomplete.usacases.GetPoiSuggestionsUseCaseImpl;
import fr.galrotec.data.autocomplete.usacases.GetSearchSuggestionsUseCaseImpl;
import fr.galrotec.data.autocomplete.usacases.IsLocationAvailableUseCaseImpl;
import fr.galrotec.data.autocomplete.usacases.SelectSuggestionUseCaseImpl;
import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker;
import fr.galrotec.domain.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverter;
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepository;
import fr.galrotec.domain.autocomplete.usecases.GetBookmarkSuggestionsUseCase;
import fr.galrotec.domain.autocomplete.usecases.GetHistorySuggestionsUseCase;
import fr.galrotec.domain.autocomplete.usecases.GetPoiSuggestionsUseCase;
import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase;
import fr.galrotec.domain.autocomplete.usecases.IsLocationAvailableUseCase;
import fr.galrotec.domain.autocomplete.usecases.SelectSuggestionUseCase;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Installed in SingletonComponent, so these bindings reach the whole application graph; the class
 * stays abstract because Dagger only reads the method signatures.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class AutocompleteDataModule {

    @Binds
    @Singleton
    @NotNull
    public abstract AutocompletionRepository bindAutocompletionRepository(
            @NotNull AutocompletionRepositoryImpl repository
    );

    /**
     * With no scope here, the converter follows its implementation's own scope; its factory
     * records none, so each injection builds a new converter.
     */
    @Binds
    @NotNull
    public abstract AutocompletionSuggestionToHistoryPointConverter bindAutocompletionSuggestionToHistoryPointConverter(
            @NotNull AutocompletionSuggestionToHistoryPointConverterImpl converter
    );

    /**
     * This binding is unscoped, but AutocompletionTrackerImpl_Factory records Singleton scope
     * metadata, so the component still hands out one tracker.
     */
    @Binds
    @NotNull
    public abstract AutocompletionTracker bindAutocompletionTracker(
            @NotNull AutocompletionTrackerImpl tracker
    );

    /**
     * This and the following use-case bindings only alias an interface to its Impl; Dagger fails
     * the build if an Impl cannot be injected.
     */
    @Binds
    @NotNull
    public abstract GetBookmarkSuggestionsUseCase bindGetBookmarkSuggestionsUseCase(
            @NotNull GetBookmarkSuggestionsUseCaseImpl useCase
    );

    @Binds
    @NotNull
    public abstract GetHistorySuggestionsUseCase bindGetHistorySuggestionsUseCase(
            @NotNull GetHistorySuggestionsUseCaseImpl useCase
    );

    @Binds
    @NotNull
    public abstract GetPoiSuggestionsUseCase bindGetPoiSuggestionsUseCase(
            @NotNull GetPoiSuggestionsUseCaseImpl useCase
    );

    @Binds
    @NotNull
    public abstract GetSearchSuggestionsUseCase bindGetSearchSuggestionsUseCase(
            @NotNull GetSearchSuggestionsUseCaseImpl useCase
    );

    @Binds
    @NotNull
    public abstract IsLocationAvailableUseCase bindIsLocationAvailableUseCase(
            @NotNull IsLocationAvailableUseCaseImpl useCase
    );

    @Binds
    @NotNull
    public abstract SelectSuggestionUseCase bindSelectSuggestionUseCase(
            @NotNull SelectSuggestionUseCaseImpl useCase
    );
}
