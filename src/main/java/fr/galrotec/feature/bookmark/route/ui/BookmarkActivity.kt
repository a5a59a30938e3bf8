/*
 * Edits a single bookmark whose value is chosen through an autocompletion list. The activity reads
 * EditBookmarkExtras from the launching intent and hands it to BookmarkViewModel to build the
 * form, and it passes the bounding box to AutocompletionViewModel. When the form-initialization
 * data arrives, the fields are filled first and their listeners are attached afterwards, so the
 * prefilled text is not reported as a user edit. Text typed in the value field goes through
 * AutocompletionTextWatcher to the autocompletion handler, and results come back as LoadStateData
 * that decide what the suggestion panel shows. Name edits and picked suggestions go to
 * BookmarkViewModel, whose save-enabled and save-result streams switch the app bar action on or
 * off and close the screen with the saved id.
 */
package fr.galrotec.feature.bookmark.route.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel
import fr.galrotec.feature.bookmark.route.R
import fr.galrotec.feature.bookmark.route.databinding.ActivityBookmarkBinding
import fr.galrotec.feature.bookmark.route.model.BookmarkFormInitializationUiModel
import fr.galrotec.feature.bookmark.route.tracker.BookmarkTracker
import fr.galrotec.feature.bookmark.route.viewmodel.BookmarkViewModel
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction
import fr.galrotec.library.autocomplete.ui.AutocompletionAdapter
import fr.galrotec.library.autocomplete.ui.AutocompletionTextWatcher
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSections
import fr.galrotec.library.core.android.utils.Notifications
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.addOnFocusChangeListener
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.requestFocusAndShowKeyboard
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.withAccessibilityTooltip
import fr.galrotec.library.design.listener.TextWatcherAdapter
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

import javax.inject.Inject

@AndroidEntryPoint
class BookmarkActivity : BookmarkActivityBase() {

    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    @Inject
    lateinit var bookmarkTracker: BookmarkTracker

    @Inject
    lateinit var triggerManager: RatingTriggerManager

    /**
     * Both view models are scoped to this activity, and configureAutocompletion connects them.
     */
    private val bookmarkViewModel by viewModels<BookmarkViewModel>()

    private val autocompletionViewModel by viewModels<AutocompletionViewModel>()

    /**
     * Thread safety is turned off because the binding is only read from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBookmarkBinding.inflate(layoutInflater)
    }

    /**
     * These autocompletion views are looked up by id on first access, so they must not be read
     * before setContentView in onCreate.
     */
    private val autocompletionRecyclerView by lazy {
        findViewById<RecyclerView>(R.id.autocompletion_recycler_view)
    }
    private val autocompletionInfoText by lazy {
        findViewById<TextView>(R.id.autocompletion_info_text)
    }

    private val autocompletionProgressBar by lazy {
        findViewById<View>(R.id.autocompletion_progress_bar)
    }

    private val autocompletionLayout by lazy {
        findViewById<View>(R.id.autocompletion_layout)
    }

    /**
     * Assigned in configureAutocompletion, which onCreate always calls, so onDestroy can
     * unregister safely.
     */
    private lateinit var autocompletionAdapter: AutocompletionAdapter
    private lateinit var adapterDataObserver: RecyclerView.AdapterDataObserver
    /**
     * Assigned only when form-initialization data arrives, and applySuggestion with updateUI set
     * reads it.
     */
    private lateinit var valueFieldTextWatcher: TextWatcherAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Back press reports the current value text as a possibly unsuccessful search, then closes
        // the screen as cancelled.
        onBackPressedDispatcher.addCallback(this) {
            autocompletionViewModel.checkUnsuccessfulSearch(
                AutocompletionOrigin.BOOKMARK_EDIT,
                binding.bookmarkValueField.text.toString(),
                false,
            )
            finishWithResult(null)
        }
        // The window neither resizes nor pans when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val input = intent.getParcelableExtra<EditBookmarkExtras>("extra_bookmark_input")
        // finish() does not stop onCreate, so the rest of the setup below still runs when the
        // extra is missing.
        if (input == null) {
            finishWithResult(null)
        } else {
            val northEast = input.boundingBox.northEast
            val southWest = input.boundingBox.southWest
            // A box is built only when both corners exist. The arguments run north latitude, south
            // latitude, northeast longitude, southwest longitude. If either corner is null,
            // autocompletion gets no bounding box.
            val bbox =
                if (northEast != null && southWest != null) {
                    LatLngBounds(
                        northEast.latitude,
                        southWest.latitude,
                        northEast.longitude,
                        southWest.longitude,
                    )
                } else {
                    null
                }
            autocompletionViewModel.boundingBox = bbox
            bookmarkViewModel.initBookmarkForm(input)
        }
        bookmarkViewModel.formInitializationLiveData.observe(
            this,
            Observer {
                applyFormInitialization(it)
                bindFormFieldListeners()
            },
        )
        setStatusBarAndAppearanceLightStyle(
            binding.bookmarkStatusBar,
            statusBarStyle = StatusBarStyle.RSS,
        )
        // The close button goes through onBackPressed, so it runs the same callback as the system
        // back gesture.
        binding.bookmarkAppBar.setCloseAction {
            onBackPressed()
        }
        binding.bookmarkAppBar.setSaveAction {
            bookmarkViewModel.saveBookmark()
        }
        configureAutocompletion()
        bookmarkViewModel.saveEnabledLiveData.observe(
            this,
            Observer {
                onSaveEnabledStateChange(it)
            },
        )
        bookmarkViewModel.saveResultResource.observe(
            this,
            Observer {
                onSaveResultChange(it)
            },
        )
        binding.bookmarkNameField.withAccessibilityTooltip(
            getString(
                R.string.bookmark_accessibility_name_field,
            ),
        )
        binding.bookmarkValueField.withAccessibilityTooltip(
            getString(R.string.bookmark_accessibility_autocomplete_field),
        )
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // The observer is unregistered before super.onDestroy, which is still called.
        autocompletionAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        super.onDestroy()
    }

    private fun configureAutocompletion() {
        autocompletionViewModel.configure(bookmarkViewModel)
        adapterDataObserver =
            object : RecyclerView.AdapterDataObserver() {
                // Any full data change scrolls the list back to its first item, so a new result
                // set starts at the top.
                override fun onChanged() {
                    autocompletionRecyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        autocompletionAdapter =
            AutocompletionAdapter(
                origin = AutocompletionOrigin.BOOKMARK_EDIT,
                autocompletionViewModel = autocompletionViewModel,
            ).apply {
                registerAdapterDataObserver(adapterDataObserver)
            }
        (autocompletionRecyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        autocompletionRecyclerView.layoutManager = LinearLayoutManager(this)
        autocompletionRecyclerView.adapter = autocompletionAdapter
        autocompletionRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    // Any change in scroll state, including the start of a drag, hides the
                    // keyboard of whichever view has focus.
                    currentFocus?.hideKeyboard()
                }
            },
        )
        autocompletionViewModel.autocompletionResource.observe(
            this,
            object : Observer<LoadStateData<AutocompletionItemSections?>?> {
                override fun onChanged(value: LoadStateData<AutocompletionItemSections?>?) {
                    onAutocompletionUpdate(value)
                }
            },
        )
        autocompletionViewModel.suggestionAction.observe(
            this,
            object : Observer<AutocompletionSuggestionAction?> {
                override fun onChanged(value: AutocompletionSuggestionAction?) {
                    onAutocompletionSuggestionAction(value)
                }
            },
        )
    }

    private fun bindFormFieldListeners() {
        binding.bookmarkNameField.addOnFocusChangeListener { _, hasFocus ->
            if (hasFocus == true) {
                // Focusing the name field always hides the suggestion panel.
                autocompletionLayout.visibility = View.GONE
            }
        }
        binding.bookmarkValueField.addOnFocusChangeListener { _, hasFocus ->
            // Only display autocompletion section if save button is not enabled.
            if (hasFocus == true && !binding.bookmarkAppBar.actionButtonEnabled) {
                autocompletionLayout.visibility = View.VISIBLE
            }
        }
        // Clearing the text also fires the text watcher, while the adapter is emptied directly.
        binding.bookmarkValueFieldLayout.setEndIconOnClickListener {
            binding.bookmarkValueField.text = null
            autocompletionAdapter.clear()
        }
        valueFieldTextWatcher =
            object : AutocompletionTextWatcher(
                binding.bookmarkValueField,
                autocompletionViewModel.autocompletionHandler,
            ) {
                // Every edit first drops the previously chosen suggestion in the view model
                // without rewriting the field, then lets the base watcher pass the text on for
                // autocompletion.
                override fun afterTextChanged(text: Editable) {
                    applySuggestion(null, updateUI = false)
                    super.afterTextChanged(text)
                }
            }
        binding.bookmarkValueField.addTextChangedListener(valueFieldTextWatcher)
        binding.bookmarkNameField.addTextChangedListener(
            object : TextWatcherAdapter() {
                override fun afterTextChanged(name: Editable) {
                    updateBookmarkName(name)
                }
            },
        )
        // The IME action picks the first result, and the return value of selectFirstResult tells
        // the editor whether the action was consumed.
        binding.bookmarkValueField.setOnEditorActionListener { _, _, _ ->
            autocompletionViewModel.selectFirstResult(AutocompletionOrigin.BOOKMARK_EDIT)
        }
    }

    /**
     * Null hides the panel. Loading shows it with the spinner. Errors hide only the spinner and
     * info text and leave the list as it was. Null data hides the panel, empty data shows the
     * no-result text, and anything else refreshes the list.
     */
    private fun onAutocompletionUpdate(update: LoadStateData<AutocompletionItemSections?>?) {
        if (update == null) {
            autocompletionLayout.visibility = View.GONE
            return
        }
        autocompletionInfoText.visibility = View.GONE
        when {
            update.loading -> {
                autocompletionLayout.visibility = View.VISIBLE
                autocompletionProgressBar.visibility = View.VISIBLE
            }

            else -> {
                autocompletionProgressBar.visibility = View.GONE
                when {
                    update.error -> Unit

                    else -> {
                        val data = update.data
                        when {
                            data == null -> autocompletionLayout.visibility = View.GONE
                            data.isEmpty -> {
                                autocompletionInfoText.setText(R.string.autocompletion_no_result)
                                autocompletionLayout.visibility = View.VISIBLE
                                autocompletionInfoText.visibility = View.VISIBLE
                                autocompletionRecyclerView.visibility = View.GONE
                            }

                            else -> {
                                autocompletionAdapter.update(data)
                                autocompletionLayout.visibility = View.VISIBLE
                                autocompletionRecyclerView.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onAutocompletionSuggestionAction(action: AutocompletionSuggestionAction?) {
        when (action) {
            is AutocompletionSuggestionAction.Selection -> {
                applySuggestion(action.suggestion, updateUI = true)
            }

            else -> Unit
        }
    }

    private fun applySuggestion(
        suggestion: AutocompletionSuggestion?,
        updateUI: Boolean,
    ) {
        // editValue both records the suggestion (or clears it when null) and returns the text to
        // display.
        val value = bookmarkViewModel.editValue(suggestion)
        if (updateUI) {
            binding.bookmarkValueField.apply {
                // The watcher is detached while the text is set. Otherwise afterTextChanged would
                // call editValue(null), wiping the suggestion just applied, and would start a new
                // search.
                removeTextChangedListener(valueFieldTextWatcher)
                setText(value)
                // Force cursor position on right at the end of the input.
                setSelection(text?.length ?: 0)
                addTextChangedListener(valueFieldTextWatcher)
            }
        }
    }

    /**
     * On error a notification is shown and the screen stays open. On success an accessibility
     * announcement is sent and the screen closes, returning the saved data.
     */
    private fun onSaveResultChange(result: LoadStateData<Int>?) {
        if (result == null) return
        if (result.error) {
            val message = getString(R.string.bookmark_error_save)
            Notifications.info(this, message)
        } else {
            val message = getString(R.string.bookmark_accessibility_announcement_saved)
            accessibilityEventManager.sendAccessibilityAnnouncementEvent(textToSpeech = message)
            finishWithResult(result.data)
        }
    }

    private fun updateBookmarkName(name: CharSequence) {
        bookmarkViewModel.editName(name)
    }

    private fun applyFormInitialization(input: LoadStateData<BookmarkFormInitializationUiModel>?) {
        if (input == null) return
        val model = input.data
        // A failed load or a missing model closes the screen as cancelled.
        if (!input.success || model == null) {
            finishWithResult(null)
            return
        }
        when (model) {
            is BookmarkFormInitializationUiModel.NameAndValue -> {
                binding.bookmarkAppBar.title =
                    getString(model.titleRes)
                // The NameAndValue variant shows the name field and focuses it. ValueOnly hides
                // the name field and focuses the value field instead.
                binding.bookmarkNameFieldLayout.visibility = View.VISIBLE
                binding.bookmarkNameField.setText(model.name)
                binding.bookmarkValueField.setText(model.value)
                binding.bookmarkNameField.requestFocusAndShowKeyboard()
            }

            is BookmarkFormInitializationUiModel.ValueOnly -> {
                binding.bookmarkAppBar.title =
                    getString(model.titleRes)
                binding.bookmarkNameFieldLayout.visibility = View.GONE
                binding.bookmarkValueField.setText(model.value)
                binding.bookmarkValueField.requestFocusAndShowKeyboard()
            }
        }
    }

    private fun onSaveEnabledStateChange(enabled: Boolean?) {
        // A null state counts as disabled.
        binding.bookmarkAppBar.actionButtonEnabled = enabled == true
        // Auto-hide autocompletion section after save button get enabled.
        autocompletionLayout.visibility =
            when {
                enabled == true -> View.GONE
                binding.bookmarkValueField.hasFocus() -> View.VISIBLE
                else -> View.GONE
            }
    }

    private fun finishWithResult(result: Int?) {
        when (result) {
            // A null result means cancelled. Any other id is returned with RESULT_OK under
            // extra_bookmark_output_id.
            null -> setResult(Activity.RESULT_CANCELED)
            else -> {
                val intent = Intent()
                intent.putExtra("extra_bookmark_output_id", result)
                setResult(Activity.RESULT_OK, intent)
                // The rating dialog is offered only for non-negative ids. Example: 0 can trigger
                // it, while -1 is only returned.
                if (result >= 0) {
                    triggerManager.showDialogIfTriggerEnabled(
                        activity = this,
                        trigger = Trigger.SavePlaceBookmark,
                    )
                }
            }
        }
        // The activity finishes in every case, after the result has been set.
        finish()
    }
}
