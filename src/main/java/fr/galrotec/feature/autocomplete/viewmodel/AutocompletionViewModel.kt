/*
 * Drives autocompletion for a search field. Each launchAutocomplete call builds a
 * SectionsMediatorLiveData, which gathers lists from the bookmark, history and search use cases
 * (or default suggestions for short input), and plugs it into _autocompletionResource.
 * autocompletionResource re-exposes those raw sections after converting them to UI item sections
 * off the main context. User taps come back through the AutocompletionInteractor overrides, which
 * find the suggestion by key in the raw sections, send tracking events and publish an
 * AutocompletionSuggestionAction. configure must run before launchAutocomplete or any method that
 * reads the two lateinit configurations.
 */
package fr.galrotec.feature.autocomplete.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.domain.autocomplete.models.AutocompletionSection
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.GetBookmarkSuggestionsUseCase
import fr.galrotec.domain.autocomplete.usecases.GetHistorySuggestionsUseCase
import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.feature.autocomplete.converters.AutocompletionSuggestionToAddBookmarkExtraConverter
import fr.galrotec.library.analytics.util.AutocompletionTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.autocomplete.AutocompletionHandler
import fr.galrotec.library.autocomplete.model.AutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.AutocompletionSections
import fr.galrotec.library.autocomplete.model.AutocompletionSectionsWithConfig
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.SuggestionsConfiguration
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSection
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSections
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.normalize
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
internal class AutocompletionViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getSearchSuggestionsUseCase: GetSearchSuggestionsUseCase,
    private val getHistorySuggestionsUseCase: GetHistorySuggestionsUseCase,
    private val getBookmarkSuggestionsUseCase: GetBookmarkSuggestionsUseCase,
    private val autocompletionTracker: AutocompletionTracker,
    private val autocompletionSectionsWithConfigToItemSectionsConverter: AutocompletionSectionsWithConfigToItemSectionsConverter,
    private val autocompletionSuggestionToAddBookmarkExtraConverter: AutocompletionSuggestionToAddBookmarkExtraConverter,
    private val autocompletionIconsToStringConverter: AutocompletionIconsToStringConverter,
    @AutocompletionTracer private val autocompletionTracer: Tracer,
) : ViewModel(), AutocompletionHandler.AutocompletionInteractor {

    /**
     * Set only by configure; reading either lateinit property before configure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var suggestionsConfiguration: SuggestionsConfiguration
    private lateinit var autocompletionConfiguration: AutocompletionConfiguration

    /**
     * The mediator built by the latest launchAutocomplete call, kept so the next call can detach
     * it from _autocompletionResource.
     */
    private var suggestionsLiveData: SectionsMediatorLiveData? = null

    /**
     * Holds an initial value, so it emits as soon as a mediator observes it;
     * buildSuggestionsLiveData uses it to fill the customization section without waiting on a
     * load.
     */
    private val myLocationLiveData =
        MutableLiveData<AutocompletionSuggestion.MyLocation>(AutocompletionSuggestion.MyLocation)
    /**
     * Read when each search is started and when bookmark edit extras are built; a null box passes
     * null corners to both.
     */
    var boundingBox: LatLngBounds? = null

    private val _suggestionAction = SingleLiveEvent<AutocompletionSuggestionAction>()

    /**
     * Only the latest raw-to-item conversion may publish; each new raw emission cancels the
     * previous conversion so a slow, outdated conversion cannot overwrite a newer result.
     */
    private var autocompletionConversionJob: Job? = null

    /**
     * Parent of every icon-building coroutine, itself a child of the viewModelScope job, so icons
     * stop when the ViewModel is cleared. Being a SupervisorJob, one failing icon job does not
     * cancel its siblings.
     */
    private val autocompleteItemIconsJob = SupervisorJob(viewModelScope.coroutineContext[Job])

    @VisibleForTesting
    val _autocompletionResource = Resource<AutocompletionSections>()
    /**
     * Mirrors the raw resource's loading, error and success states. On success the sections are
     * converted with the current autocompletionConfiguration; null raw data gives success(null).
     */
    override val autocompletionResource: Resource<AutocompletionItemSections?> =
        Resource<AutocompletionItemSections?>().apply {
            addSource(_autocompletionResource) { resAutocomplete ->
                autocompletionConversionJob?.cancel()
                // Runs on viewModelScope and switches to the default context only for the
                // conversion, so loading(), error() and success() are called back on the scope's
                // own dispatcher.
                autocompletionConversionJob = viewModelScope.launch {
                    when {
                        resAutocomplete.loading -> {
                            loading()
                        }

                        resAutocomplete.error -> {
                            error()
                        }

                        resAutocomplete.success -> {
                            val sections =
                                resAutocomplete.data?.let { sections ->
                                    withContext(coroutineContextProvider.default) {
                                        autocompletionSectionsWithConfigToItemSectionsConverter.convertOrNull(
                                            AutocompletionSectionsWithConfig(
                                                autocompletionSections = sections,
                                                autocompletionConfiguration = autocompletionConfiguration,
                                            ),
                                        )
                                    }
                                }
                            success(sections)
                        }
                    }
                }
            }
        }

    /**
     * The handler gets this ViewModel as its interactor, so UI callbacks routed through it land in
     * the override methods below.
     */
    override val autocompletionHandler: AutocompletionHandler =
        AutocompletionHandler(autocompletionInteractor = this)

    /**
     * Exposes the action event as a read-only LiveData.
     */
    override val suggestionAction: LiveData<AutocompletionSuggestionAction?>
        get() = _suggestionAction

    // region Autocompletion building
    private fun buildAutocompletionResultsLiveData(
        search: String,
        config: AutocompletionConfiguration,
    ): SectionsMediatorLiveData {
        // The final emission fires only once every added source has emitted at least once; after
        // that each source change republishes the same mutable sections object.
        return SectionsMediatorLiveData(
            sections = AutocompletionSections.AutocompletionResults(
                searchQuery = search,
            ),
            onAllSourcesCompleted = { liveData ->
                Timber.d("[AUTOCOMPLETION] Notification finale avec toutes les sections d’Autocompletion chargées pour le terme $search")
                liveData.value = liveData.sections
            },
        ).apply {
            // The cast cannot fail because sections was built as AutocompletionResults just above.
            // The section setters below write into that shared object.
            val autocompletionResultsSections =
                sections as AutocompletionSections.AutocompletionResults
            // Bookmark and history sources are added inside launched coroutines, so they raise the
            // pending count only when those coroutines reach addSource.
            if (config.autocompleteBookmarks) {
                viewModelScope.launch {
                    addSource(
                        source = getBookmarkSuggestionsUseCase.invoke(search)!!
                            .asLiveData(coroutineContextProvider.io),
                        onChanged = { data ->
                            autocompletionResultsSections.bookmarkSection = AutocompletionSection.Bookmarks(data)
                        },
                    )
                }
            }
            // The history query filters with suggestionsConfiguration.filteredPoiType, while the
            // search source below uses autocompletionConfiguration.filteredPoiType.
            if (config.autocompleteHistory) {
                viewModelScope.launch {
                    addSource(
                        source = getHistorySuggestionsUseCase.invoke(
                            GetHistorySuggestionsUseCase.Params(
                                query = search,
                                filteredPoiType = suggestionsConfiguration.filteredPoiType,
                            ),
                        )!!.asLiveData(coroutineContextProvider.io),
                        onChanged = { data ->
                            autocompletionResultsSections.historySection = AutocompletionSection.History(data)
                        },
                    )
                }
            }
            // The search source is added synchronously, so a results mediator always has at least
            // one pending source when launchAutocomplete checks isComplete, and it always waits
            // for the search.
            addSource(
                source = MutableLiveData<List<AutocompletionSuggestion>>().apply {
                    viewModelScope.launch {
                        // The value is posted once, after the use case returns. A failed Result
                        // becomes an empty list, so the section still completes and the mediator
                        // still fires its final notification.
                        postValue(
                            withContext(coroutineContextProvider.io) {
                                // The tracer span wraps only the use case call and is closed by
                                // use even when the call throws.
                                autocompletionTracer.start().use {
                                    getSearchSuggestionsUseCase.invoke(
                                        param = GetSearchSuggestionsUseCase.Params(
                                            query = search,
                                            northEast = boundingBox?.northEast,
                                            southWest = boundingBox?.southWest,
                                            filteredPoiType = autocompletionConfiguration.filteredPoiType,
                                        ),
                                    ).getOrElse { listOf() }
                                }
                            },
                        )
                    }
                },
                onChanged = { data ->
                    autocompletionResultsSections.stationSection = AutocompletionSection.Places(
                        data.filter {
                            // Splits the single search result into two sections. For example,
                            // [StopArea a, Address b, CarStation c] gives stations [a] and places
                            // [b]; c matches neither filter and is shown in no section.
                            it is AutocompletionSuggestion.StopArea ||
                                it is AutocompletionSuggestion.StopPlace
                        },
                    )
                    autocompletionResultsSections.poiAndAddressSection = AutocompletionSection.Places(
                        data.filter {
                            // Only these six kinds go to the place and address section; every
                            // other kind returned by the search is dropped.
                            it is AutocompletionSuggestion.Place ||
                                it is AutocompletionSuggestion.Address ||
                                it is AutocompletionSuggestion.EventPlace ||
                                it is AutocompletionSuggestion.StaticPoi ||
                                it is AutocompletionSuggestion.BrandPoi ||
                                it is AutocompletionSuggestion.RubricPoi
                        },
                    )
                },
            )
        }
    }

    /**
     * Used when the input is too short to search. Bookmarks and history are loaded without a
     * query, and the result holds only the sections enabled in config.
     */
    private fun buildSuggestionsLiveData(
        search: String,
        config: SuggestionsConfiguration,
    ): SectionsMediatorLiveData {
        return SectionsMediatorLiveData(
            sections = AutocompletionSections.Suggestions(
                searchQuery = search,
            ),
            onAllSourcesCompleted = { liveData ->
                Timber.d("[AUTOCOMPLETION] Notification finale avec toutes les sections chargées")
                liveData.value = liveData.sections
            },
        ).apply {
            val suggestionsSections = sections as AutocompletionSections.Suggestions
            // Added synchronously, so with customization on, the mediator is never reported
            // complete by isComplete right after being built.
            if (config.suggestCustomization) {
                addSource(
                    source = myLocationLiveData,
                    onChanged = { _ ->
                        Timber.d("[AUTOCOMPLETION] Données de section 'Personnalisation' chargées")
                        suggestionsSections.customizationSection = AutocompletionSection.Customization(
                            AutocompletionSuggestion.MyLocation,
                        )
                    },
                )
            }
            if (config.suggestBookmarks) {
                // A null query asks for bookmarks without filtering. The result is padded with
                // HOME and WORK placeholders so both slots are always shown.
                viewModelScope.launch {
                    addSource(
                        source = getBookmarkSuggestionsUseCase.invoke(null)!!
                            .asLiveData(coroutineContextProvider.io),
                        onChanged = { data ->
                            Timber.d("[AUTOCOMPLETION] Données de la section 'Favoris' chargées")
                            suggestionsSections.bookmarkSection = AutocompletionSection.Bookmarks(
                                addEmptyBookmarks(data),
                            )
                        },
                    )
                }
            }
            if (config.suggestHistory) {
                // A null query loads the history without any search text, still filtered by
                // config.filteredPoiType.
                viewModelScope.launch {
                    addSource(
                        source = getHistorySuggestionsUseCase.invoke(
                            GetHistorySuggestionsUseCase.Params(
                                query = null,
                                filteredPoiType = config.filteredPoiType,
                            ),
                        )!!.asLiveData(coroutineContextProvider.io),
                        onChanged = { data ->
                            Timber.d("[AUTOCOMPLETION] Données de la section 'Historique' chargées")
                            suggestionsSections.historySection = AutocompletionSection.History(data)
                        },
                    )
                }
            }
        }
    }
    // endregion

    // region Bookmark
    private fun isEmptyHomeWorkBookmark(bookmark: AutocompletionSuggestion.Bookmark): Boolean {
        // A bookmark is empty only when it has no value and is HOME or WORK; an OTHER bookmark
        // without a value never counts as empty.
        return bookmark.value == null && (bookmark.type == AddressBookmark.Type.HOME || bookmark.type == AddressBookmark.Type.WORK)
    }

    /**
     * Ensures the list starts with a HOME entry and then a WORK entry, inserting an id 0
     * placeholder for each slot not already filled.
     */
    @VisibleForTesting
    public fun addEmptyBookmarks(
        bookmarks: List<AutocompletionSuggestion.Bookmark>,
    ): List<AutocompletionSuggestion.Bookmark> {
        val res = bookmarks.toMutableList()
        var hasHome = false
        var hasWork = false

        // Looks only at positions 0 and 1, so it relies on HOME and WORK already sitting first.
        // [WORK, X] gives hasWork only; [HOME, OTHER] gives hasHome only.
        if (res.isNotEmpty() && res[0].type == AddressBookmark.Type.HOME) {
            hasHome = true
            if (res.size > 1 && res[1].type == AddressBookmark.Type.WORK) {
                hasWork = true
            }
        } else if (res.isNotEmpty() && res[0].type == AddressBookmark.Type.WORK) {
            hasWork = true
        }
        if (!hasHome) {
            // Inserting HOME at 0 shifts everything right, so the WORK insert at 1 below lands
            // directly after it. [OTHER] becomes [HOME, OTHER], then [HOME, WORK, OTHER]; an empty
            // list becomes [HOME, WORK].
            res.add(
                0,
                AutocompletionSuggestion.Bookmark(
                    id = 0,
                    type = AddressBookmark.Type.HOME,
                ),
            )
        }
        if (!hasWork) {
            res.add(
                1,
                AutocompletionSuggestion.Bookmark(
                    id = 0,
                    type = AddressBookmark.Type.WORK,
                ),
            )
        }
        return res
    }
    // endregion

    // region AutocompletionInteractor
    override fun buildAutocompleteItemIcons(
        autoCompletionItem: AutocompletionItem,
        onComplete: (CharSequence?) -> Unit,
    ) {
        // The Job in the added context replaces the scope's job as parent, making this coroutine a
        // child of autocompleteItemIconsJob so cancelAutocompleteItemIconsJobs can reach it.
        viewModelScope.launch(context = coroutineContextProvider.ui + autocompleteItemIconsJob) {
            onComplete(autocompletionIconsToStringConverter.convert(autoCompletionItem))
        }
    }

    /**
     * cancelChildren leaves the supervisor active, so later buildAutocompleteItemIcons calls still
     * launch normally.
     */
    override fun cancelAutocompleteItemIconsJobs() {
        // Cancels only the icon jobs. Suggestion loads and section conversions keep running.
        autocompleteItemIconsJob.cancelChildren()
    }

    override fun checkUnsuccessfulSearch(
        origin: AutocompletionOrigin,
        searchFieldString: String,
        isUnsuccessful: Boolean,
    ) {
        // Forwards the check unchanged to the tracker.
        autocompletionTracker.checkUnsuccessfulSearch(
            origin,
            searchFieldString,
            isUnsuccessful,
        )
    }

    /**
     * Reads both configurations once. Changing configuration later affects the next search and the
     * next conversion, not a mediator already built.
     */
    override fun configure(configuration: IsAutocompletionConfiguration) {
        suggestionsConfiguration = configuration.configureSuggestions()
        autocompletionConfiguration = configuration.configureAutocompletion()
    }

    /**
     * Each call replaces the previous search: the old mediator is detached, the resource goes to
     * loading, and a new mediator chosen by input length is attached.
     */
    override fun launchAutocomplete(searchValue: String) {
        // Delete the previous suggestions
        suggestionsLiveData?.let {
            // Without this, a slower earlier search could still emit into the resource and replace
            // the newer sections.
            _autocompletionResource.removeSource(it)
        }

        // Fetch the suggestions sections and their content
        _autocompletionResource.loading()
        // The normalized length picks the branch: length 2 or more runs a real search, while a
        // shorter or null term shows default suggestions.
        val sourceLiveData = if (searchValue.isLongEnough()) {
            buildAutocompletionResultsLiveData(
                search = searchValue,
                config = autocompletionConfiguration,
            )
        } else {
            buildSuggestionsLiveData(searchValue, suggestionsConfiguration)
        }
        // Stored so the next call can remove it as a source.
        suggestionsLiveData = sourceLiveData

        // Complete the LiveData if necessary, else add a new source to it
        if (sourceLiveData.isComplete()) {
            // ... if there is no section to wait for
            _autocompletionResource.success()
        } else {
            // ... else observe the source
            _autocompletionResource.addSource(sourceLiveData) { sections ->
                _autocompletionResource.success(data = sections)
            }
        }
    }

    /**
     * Handles a long-press or action request on the suggestion whose key matches, taking the first
     * match across all raw sections. No match, or a kind with no actions, publishes nothing.
     */
    override fun onAutocompletionItemActions(autocompletionSuggestionKey: Int) {
        when (
            val currentSuggestion = _autocompletionResource.data
                ?.sections
                ?.flatMap { it.content }
                ?.find { it.key == autocompletionSuggestionKey }
        ) {
            is AutocompletionSuggestion.Bookmark -> {
                // The local val shadows the property only after its own declaration, so the
                // corners on the right come from the ViewModel's boundingBox property.
                val boundingBox = EditBookmarkExtras.BoundingBox(
                    northEast = boundingBox?.northEast,
                    southWest = boundingBox?.southWest,
                )
                // Maps each bookmark type to the matching edit-extras constructor; HOME, WORK and
                // OTHER are the types covered.
                val bookmarkExtrasConstructors =
                    mapOf<AddressBookmark.Type, (Int?, EditBookmarkExtras.BoundingBox) -> EditBookmarkExtras>(
                        AddressBookmark.Type.HOME to { id, boundingBox ->
                            EditBookmarkExtras.Home(
                                bookmarkId = id,
                                boundingBox = boundingBox,
                            )
                        },
                        AddressBookmark.Type.WORK to { id, boundingBox ->
                            EditBookmarkExtras.Work(
                                bookmarkId = id,
                                boundingBox = boundingBox,
                            )
                        },
                        AddressBookmark.Type.OTHER to { id, boundingBox ->
                            EditBookmarkExtras.Other(
                                bookmarkId = id,
                                boundingBox = boundingBox,
                            )
                        },
                    )
                // Passes the existing bookmark id, so the edit screen targets that bookmark. The
                // empty-slot case in onAutocompletionItemSelection passes null instead.
                val extras =
                    bookmarkExtrasConstructors[currentSuggestion.type]?.invoke(
                        currentSuggestion.id,
                        boundingBox,
                    )
                _suggestionAction.value = AutocompletionSuggestionAction.ShowBookmarkActions(
                    editBookmarkExtras = extras!!,
                )
            }

            is AutocompletionSuggestion.Address,
            is AutocompletionSuggestion.Place,
            is AutocompletionSuggestion.StopArea,
            is AutocompletionSuggestion.StopPlace,
            -> {
                // An add-bookmark menu is offered only when configuration allows it and the
                // converter can build extras for this suggestion; otherwise no action is
                // published.
                if (autocompletionConfiguration.showAddBookmarkActionsMenu) {
                    val extras =
                        autocompletionSuggestionToAddBookmarkExtraConverter.convertOrNull(
                            currentSuggestion,
                        )
                    if (extras != null) {
                        _suggestionAction.value = AutocompletionSuggestionAction
                            .ShowBookmarkableSuggestionActions(addBookmarkExtras = extras)
                    }
                }
            }

            is AutocompletionSuggestion.History -> {
                // Brand and rubric POIs in history are never offered as bookmarks. Other history
                // entries are offered only when bookmark suggestions are enabled.
                var isBookmarkable = false
                if (currentSuggestion.suggestion !is AutocompletionSuggestion.BrandPoi &&
                    currentSuggestion.suggestion !is AutocompletionSuggestion.RubricPoi
                ) {
                    isBookmarkable = suggestionsConfiguration.suggestBookmarks
                }
                _suggestionAction.value = AutocompletionSuggestionAction.ShowHistoryActions(
                    historyPointId = currentSuggestion.id,
                    showAddBookmark = isBookmarkable,
                )
            }

            is AutocompletionSuggestion.BicycleStation,
            is AutocompletionSuggestion.CarStation,
            is AutocompletionSuggestion.EventPlace,
            AutocompletionSuggestion.MyLocation,
            is AutocompletionSuggestion.CurrentLocation,
            -> Unit

            null -> Unit

            else -> {
                // Kinds not handled above are only logged.
                Timber.d("suggestion = $currentSuggestion")
            }
        }
    }

    /**
     * Looks up the suggestion by key, sends the two tracking events for its section, then
     * publishes a selection action. An unknown key returns without tracking or publishing.
     */
    override fun onAutocompletionItemSelection(
        origin: AutocompletionOrigin,
        autocompletionSuggestionKey: Int,
        selectedPosition: Int,
    ) {
        _autocompletionResource.data?.let { currentSections ->
            val currentSuggestion = currentSections
                .sections
                .flatMap { it.content }
                .find { it.key == autocompletionSuggestionKey }

            if (currentSuggestion != null) {
                // Tracking needs the section that holds the suggestion. If none is found, tracking
                // is skipped but the selection action below is still published.
                currentSections.sections
                    .find { it.content.contains(currentSuggestion) }
                    ?.let { autocompletionSection ->
                        val rawSearchInput = currentSections.rawSearchInput
                        Timber.d(
                            "[AUTOCOMPLETION] Selecting suggestion at position %d for search `%s`: %s",
                            selectedPosition,
                            rawSearchInput,
                            currentSuggestion,
                        )

                        autocompletionTracker.trackAutocompletionImpressionSuggestionSelection(
                            suggestion = currentSuggestion,
                            query = rawSearchInput,
                            section = autocompletionSection,
                            position = selectedPosition,
                        )

                        // This tracker takes a non-null query, so a missing raw input is sent as
                        // an empty string.
                        autocompletionTracker.trackSuggestionSelection(
                            origin,
                            query = rawSearchInput ?: "",
                            section = autocompletionSection,
                            suggestion = currentSuggestion,
                            position = selectedPosition,
                        )
                    }
            } else {
                return
            }

            when (currentSuggestion) {
                is AutocompletionSuggestion.Bookmark -> {
                    // Tapping an empty HOME or WORK slot opens bookmark creation rather than
                    // selecting a place.
                    if (isEmptyHomeWorkBookmark(currentSuggestion)) {
                        val boundingBox = EditBookmarkExtras.BoundingBox(
                            northEast = boundingBox?.northEast,
                            southWest = boundingBox?.southWest,
                        )
                        val bookmarkExtrasConstructors =
                            mapOf<
                                AddressBookmark.Type,
                                (Int?, EditBookmarkExtras.BoundingBox) -> EditBookmarkExtras,
                                >(
                                AddressBookmark.Type.HOME to { id, boundingBox ->
                                    EditBookmarkExtras.Home(
                                        bookmarkId = id,
                                        boundingBox = boundingBox,
                                    )
                                },
                                AddressBookmark.Type.WORK to { id, boundingBox ->
                                    EditBookmarkExtras.Work(
                                        bookmarkId = id,
                                        boundingBox = boundingBox,
                                    )
                                },
                                AddressBookmark.Type.OTHER to { id, boundingBox ->
                                    EditBookmarkExtras.Other(
                                        bookmarkId = id,
                                        boundingBox = boundingBox,
                                    )
                                },
                            )
                        // A null id marks the extras as a new bookmark for the given type, unlike
                        // the existing id passed in onAutocompletionItemActions.
                        val extras =
                            bookmarkExtrasConstructors[currentSuggestion.type]?.invoke(
                                null,
                                boundingBox,
                            )
                        _suggestionAction.value =
                            AutocompletionSuggestionAction.EmptyHomeWorkBookmarkSelection(
                                editBookmarkExtras = extras!!,
                            )
                    } else {
                        _suggestionAction.value =
                            AutocompletionSuggestionAction.Selection(
                                suggestion = currentSuggestion,
                            )
                    }
                }

                is AutocompletionSuggestion.BicycleStation,
                is AutocompletionSuggestion.CarStation,
                is AutocompletionSuggestion.Address,
                is AutocompletionSuggestion.Place,
                is AutocompletionSuggestion.EventPlace,
                is AutocompletionSuggestion.StopArea,
                is AutocompletionSuggestion.StopPlace,
                is AutocompletionSuggestion.CurrentLocation,
                AutocompletionSuggestion.MyLocation,
                -> {
                    // All these kinds, and anything not listed, end up in the same plain Selection
                    // action.
                    _suggestionAction.value =
                        AutocompletionSuggestionAction.Selection(suggestion = currentSuggestion)
                }

                is AutocompletionSuggestion.History -> {
                    _suggestionAction.value =
                        AutocompletionSuggestionAction.Selection(suggestion = currentSuggestion)
                }

                else -> {
                    _suggestionAction.value =
                        AutocompletionSuggestionAction.Selection(suggestion = currentSuggestion)
                }
            }
        }
    }

    /**
     * Uses the converted item sections, not the raw ones, and takes the first item of the first
     * non-empty Places or History section. Its sourceKey leads back to the raw suggestion, and
     * position 1 is reported. Returns false when no such item exists or nothing has been converted
     * yet.
     */
    override fun selectFirstResult(origin: AutocompletionOrigin): Boolean {
        val firstResult = autocompletionResource.data
            ?.sections
            ?.firstOrNull {
                (it is AutocompletionItemSection.Places || it is AutocompletionItemSection.History) &&
                    it.size != 0
            }
            ?.content
            ?.firstOrNull()
            ?: return false
        onAutocompletionItemSelection(origin, firstResult.sourceKey, 1)
        return true
    }

    // endregion

    private fun String?.normalizeTerm(): String? = this?.normalize(replacement = "*")
    /**
     * Null counts as length 0. A term whose normalized length is 1 stays in suggestion mode, while
     * length 2 or more triggers a search.
     */
    private fun String?.isLongEnough(): Boolean =
        (normalizeTerm()?.length ?: 0) >= CHARS_THRESHOLD_FOR_AUTOCOMPLETION

    companion object {
        private const val CHARS_THRESHOLD_FOR_AUTOCOMPLETION: Int = 2
    }

    // Notifies once every added source has emitted, then again on each later change
    private class SectionsMediatorLiveData constructor(
        val sections: AutocompletionSections,
        private val onAllSourcesCompleted: ((SectionsMediatorLiveData) -> Unit)?,
    ) : MediatorLiveData<AutocompletionSections>() {

        /**
         * Raised by every addSource call, including sources that are never going to emit.
         */
        private var pendingSourceCount = 0
        /**
         * Counts first emissions only and never goes above pendingSourceCount while sources are
         * still arriving.
         */
        private var completedSourceCount = 0

        fun isComplete(): Boolean {
            // On gère le cas où il n'y a aucun chargement de section à attendre
            return pendingSourceCount == 0
        }

        /**
         * Called for the first emission of each source, and for later emissions only once every
         * source has emitted. After the count is reached, every further emission calls
         * onAllSourcesCompleted again.
         */
        private fun onSourceCompleted() {
            // Example with 3 sources: the first two first emissions bring completed to 1 and then
            // 2 and return early; the third brings it to 3 and falls through to the callback.
            if (completedSourceCount < pendingSourceCount) {
                completedSourceCount++
                if (completedSourceCount != pendingSourceCount) {
                    return
                }
            }
            // Once completed equals pending, each call skips the counting and calls the callback
            // straight away, so every later change republishes the sections.
            onAllSourcesCompleted?.invoke(this@SectionsMediatorLiveData)
        }

        /**
         * Wraps each observer so the section data is always updated first and the completion
         * bookkeeping runs afterwards.
         */
        override fun <S> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
            pendingSourceCount++
            var hasEmitted = false
            val newObserver = Observer<S> {
                onChanged.onChanged(it)
                // A source that emits again before every source has emitted still updates its
                // section, but does not count twice or trigger the callback early.
                if (!hasEmitted || completedSourceCount >= pendingSourceCount) {
                    hasEmitted = true
                    onSourceCompleted()
                }
            }
            // Like any MediatorLiveData, sources are observed only while this mediator itself has
            // active observers, so nothing completes until _autocompletionResource observes it.
            super.addSource(source, newObserver)
        }
    }
}
