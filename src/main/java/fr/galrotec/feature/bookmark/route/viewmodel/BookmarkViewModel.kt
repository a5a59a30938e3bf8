/*
 * Drives a form for creating or editing a home, work or other address bookmark. initBookmarkForm
 * must run first: on the IO dispatcher it fills the shared bookmarkFormData, loads the existing
 * bookmark when an id is given, and publishes the title, name and value model through
 * formInitializationLiveData. editName and editValue replace bookmarkFormData with updated copies
 * and republish whether saving is enabled, which depends only on a value being chosen.
 * saveBookmark turns the form into a bookmark and a history point, stores them together, reports
 * the local id and requests a bookmark sync.
 */
package fr.galrotec.feature.bookmark.route.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverter
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.feature.bookmark.route.R
import fr.galrotec.feature.bookmark.route.model.BookmarkFormData
import fr.galrotec.feature.bookmark.route.model.BookmarkFormInitializationUiModel
import fr.galrotec.feature.bookmark.route.tracker.BookmarkTracker
import fr.galrotec.library.autocomplete.model.AutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.SuggestionsConfiguration
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Also supplies the settings for the autocompletion and suggestions used to pick the bookmark
 * value.
 */
@HiltViewModel
internal class BookmarkViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarkTracker: BookmarkTracker,
    private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler,
    private val bookmarkFormDataToEntityConverter: BookmarkFormDataToEntityConverter,
    private val autocompletionSuggestionToHistoryPointConverter: AutocompletionSuggestionToHistoryPointConverter
) : ViewModel(), IsAutocompletionConfiguration {

    /**
     * Each edit replaces this with a new copy. It is lateinit and first assigned inside the
     * coroutine started by initBookmarkForm, so reading it before that coroutine runs throws
     * UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    lateinit var bookmarkFormData: BookmarkFormData
    /**
     * Exposed read-only as saveEnabledLiveData and always fed from the isValid extension below.
     */
    private val _saveEnabledLiveData = MutableLiveData<Boolean>()

    // region Form initialization

    val formInitializationLiveData = Resource<BookmarkFormInitializationUiModel>()

    /**
     * When bookmarkId is set, the form is in edit mode. The stored bookmark supplies the name, and
     * a missing bookmark ends initialization with an error.
     */
    fun initBookmarkForm(inputExtras: EditBookmarkExtras) {
        viewModelScope.launch(coroutineContextProvider.io) {
            // The type comes from the extras subtype, for example EditBookmarkExtras.Work gives
            // AddressBookmark.Type.WORK.
            bookmarkFormData = BookmarkFormData(
                addressBookmarkType = getType(inputExtras),
                bookmarkId = inputExtras.bookmarkId
            )
            val bookmarkId = inputExtras.bookmarkId
            if (bookmarkId != null) {
                Timber.d("Chargement du favori #$bookmarkId pour modification")
                val bookmark = bookmarkRepository.getAddressBookmark(bookmarkId)
                if (bookmark == null) {
                    // No success model and no save-enabled value are published on this path.
                    formInitializationLiveData.error()
                    return@launch
                }
                // Only the name is taken from the stored bookmark. The value is set to null, so
                // the user has to pick a value again before saving is enabled.
                bookmarkFormData = bookmarkFormData.copy(name = bookmark.name, value = null)
            }
            // Other shows both name and value. Home and Work show only the value, because their
            // title already names them.
            val model = when (inputExtras) {
                is EditBookmarkExtras.Other ->
                    BookmarkFormInitializationUiModel.NameAndValue(
                        titleRes = R.string.bookmark_other_title,
                        name = bookmarkFormData.name,
                        value = bookmarkFormData.value?.let(::getBookmarkValue)
                    )
                is EditBookmarkExtras.Home -> BookmarkFormInitializationUiModel.ValueOnly(
                    titleRes = R.string.bookmark_home_title,
                    value = bookmarkFormData.value?.let(::getBookmarkValue)
                )
                is EditBookmarkExtras.Work -> BookmarkFormInitializationUiModel.ValueOnly(
                    titleRes = R.string.bookmark_work_title,
                    value = bookmarkFormData.value?.let(::getBookmarkValue)
                )
            }
            formInitializationLiveData.success(model)
            // This uses postValue because the coroutine runs on the IO dispatcher. The edit
            // methods call setValue and so must run on the main thread.
            _saveEnabledLiveData.postValue(bookmarkFormData.isValid)
        }
    }

    // endregion

    // region Save bookmark

    val saveResultResource = Resource<Int>()

    /**
     * The returned Job lets callers wait for the save to finish or cancel it.
     */
    fun saveBookmark(): Job {
        // The form is copied into a local value first, so the conversion and tracking use the form
        // as it was when saving was requested.
        val bookmarkFormData = bookmarkFormData

        return viewModelScope.launch(coroutineContextProvider.io) {
            val bookmark = bookmarkFormDataToEntityConverter.convertOrNull(bookmarkFormData)
            if (bookmark == null) {
                Timber.d("Cannot convert bookmark value into local point: %s", bookmarkFormData)
                saveResultResource.error()
                return@launch
            }

            // The history point is built from the property's value at this moment. If that value
            // is null or cannot be converted, an UnsupportedOperationException is thrown inside
            // the coroutine, and no save or result is published.
            val localPoint =
                this@BookmarkViewModel.bookmarkFormData.value?.let { autocompletionSuggestionToHistoryPointConverter.convertOrNull(it) }
                    ?: throw UnsupportedOperationException("Cannot convert bookmark value into local point: ${this@BookmarkViewModel.bookmarkFormData.value}")
            bookmarkRepository.saveToAssociatedHistoryPoint(bookmark, localPoint)

            // Track
            if (bookmarkFormData.bookmarkId == null) {
                // Only new bookmarks, those without a bookmarkId, are tracked. Edits are saved
                // without tracking.
                bookmarkTracker.trackAddBookmark(bookmark)
            }

            saveResultResource.success(bookmark.idLocal)
            // The sync is requested only after the local save has succeeded.
            syncBookmarksJobScheduler.scheduleOnDemandSync()
        }
    }

    // endregion

    // region Form interaction

    val saveEnabledLiveData: LiveData<Boolean>
        get() = _saveEnabledLiveData

    fun editName(name: CharSequence) {
        // Blank input clears the name. Other input is trimmed, for example "  Gym " becomes "Gym"
        // and "   " becomes null.
        val parse = if (name.isBlank()) null else name.toString().trim()
        bookmarkFormData = this.bookmarkFormData.copy(name = parse)
        // The name has no effect on validity, so this republishes the same flag unless the value
        // changed.
        _saveEnabledLiveData.value = bookmarkFormData.isValid
    }

    fun editValue(suggestion: AutocompletionSuggestion?): CharSequence? {
        bookmarkFormData = bookmarkFormData.copy(value = suggestion)
        _saveEnabledLiveData.value = bookmarkFormData.isValid
        // Returns the text to show for the chosen suggestion. It is null for a null suggestion or
        // for Bookmark, CurrentLocation and MyLocation suggestions.
        return suggestion?.let(::getBookmarkValue)
    }

    // endregion

    // region IsAutocompletionConfiguration implementation

    override fun configureAutocompletion() = AutocompletionConfiguration(
        autocompleteBookmarks = false,
        autocompleteHistory = false,
        filteredPoiType = listOf(
            FilteredPoiType.BRAND,
            FilteredPoiType.RUBRIC
        )
    )

    /**
     * Like the autocompletion settings, this turns off bookmark suggestions and passes BRAND and
     * RUBRIC as the filtered POI types.
     */
    override fun configureSuggestions() = SuggestionsConfiguration(
        suggestCustomization = false,
        suggestBookmarks = false,
        filteredPoiType = listOf(
            FilteredPoiType.BRAND,
            FilteredPoiType.RUBRIC
        )
    )

    // endregion

    private fun getBookmarkValue(suggestion: AutocompletionSuggestion): String? {
        // A History suggestion is unwrapped recursively and displayed as the suggestion it wraps.
        return when (suggestion) {
            is AutocompletionSuggestion.Address -> suggestion.fullAddress()
            is AutocompletionSuggestion.BicycleStation -> suggestion.name
            is AutocompletionSuggestion.CarStation -> suggestion.name
            is AutocompletionSuggestion.EventPlace -> suggestion.name
            is AutocompletionSuggestion.History -> getBookmarkValue(suggestion.suggestion)
            is AutocompletionSuggestion.Place -> suggestion.fullNameAddress
            is AutocompletionSuggestion.StaticPoi -> suggestion.name
            is AutocompletionSuggestion.StopArea -> suggestion.name
            is AutocompletionSuggestion.StopPlace -> suggestion.name
            is AutocompletionSuggestion.BrandPoi -> suggestion.name
            is AutocompletionSuggestion.RubricPoi -> suggestion.name
            is AutocompletionSuggestion.Bookmark,
            is AutocompletionSuggestion.CurrentLocation,
            AutocompletionSuggestion.MyLocation -> null
        }
    }

    private fun getType(inputExtras: EditBookmarkExtras) = when (inputExtras) {
        is EditBookmarkExtras.Home -> AddressBookmark.Type.HOME
        is EditBookmarkExtras.Work -> AddressBookmark.Type.WORK
        is EditBookmarkExtras.Other -> AddressBookmark.Type.OTHER
    }

    /**
     * A form counts as savable only when a value is present. The name, type and id are not
     * checked.
     */
    private val BookmarkFormData.isValid: Boolean
        get() = value != null

}
