/*
 * Runs a bookmark editing screen with a name field and a value field backed by autocompletion, and
 * returns the saved bookmark id to the caller. onCreate reads the input extras and asks
 * BookmarkViewModel to build the form. When the form data arrives, the fields are filled first and
 * the listeners attached afterwards, so the initial setText calls start no search and send no name
 * edit. Typing in the value field feeds the autocompletion view model; its results fill the
 * adapter, and a chosen suggestion is written back through updateValueField. A save result then
 * closes the screen through finishWithResult.
 */
package fr.bramero.feature.bookmark.route.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import fr.bramero.domain.autocomplete.models.AutocompletionSuggestion
import fr.bramero.domain.autocomplete.usecases.AutocompletionBusGroupOfLinesUseCase
import fr.bramero.domain.autocomplete.usecases.AutocompletionUseCase
import fr.bramero.feature.autocomplete.AutocompletionModule
import fr.bramero.feature.autocomplete.viewmodel.AutocompletionViewModel
import fr.bramero.feature.bookmark.route.R
import fr.bramero.feature.bookmark.route.databinding.ActivityBookmarkBinding
import fr.bramero.feature.bookmark.route.model.BookmarkFormInitializationUiModel
import fr.bramero.feature.bookmark.route.tracker.BookmarkTracker
import fr.bramero.feature.bookmark.route.viewmodel.BookmarkViewModel
import fr.bramero.feature.rating.manager.RatingTriggerManager
import fr.bramero.feature.rating.manager.Trigger
import fr.bramero.library.autocomplete.model.AutocompletionOrigin
import fr.bramero.library.autocomplete.model.AutocompletionSuggestionAction
import fr.bramero.library.autocomplete.ui.AutocompletionAdapter
import fr.bramero.library.autocomplete.ui.AutocompletionTextWatcher
import fr.bramero.library.autocomplete.ui.model.AutocompletionItemSections
import fr.bramero.library.autocomplete.usecase.AutocompletionHistoryUseCase
import fr.bramero.library.core.android.utils.Notifications
import fr.bramero.library.core.featureflag.AcivMigrationFeatureFlag
import fr.bramero.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.bramero.library.core.manager.AccessibilityEventManager
import fr.bramero.library.core.viewmodel.LoadStateData
import fr.bramero.library.design.extension.addOnFocusChangeListener
import fr.bramero.library.design.extension.hideKeyboard
import fr.bramero.library.design.extension.requestFocusAndShowKeyboard
import fr.bramero.library.design.listener.TextWatcherAdapter
import fr.bramero.library.navigation.extras.EditBookmarkExtras

import javax.inject.Inject

@AndroidEntryPoint
class BookmarkActivity : BaseActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; LazyThreadSafetyMode.NONE
     * skips locking because the binding is only touched from activity callbacks.
     */
    private val binding: ActivityBookmarkBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBookmarkBinding.inflate(layoutInflater) }
    private val bookmarkViewModel: BookmarkViewModel by viewModels()
    /**
     * The factory lambda runs only when no instance exists yet in the ViewModelStore, so the flag
     * decides once which set of use cases backs the view model, and that choice survives
     * configuration changes. The first access is in setupAutocompletion, after super.onCreate, by
     * which point Hilt has injected the fields the lambda reads.
     */
    private val autocompletionViewModel: AutocompletionViewModel by viewModels {
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(AcivMigrationFeatureFlag.AUTOCOMPLETE_STOPAREAS_BFF_RI)) {
            AutocompletionViewModel.provideFactory(
                autocompletionViewModelAssistedFactory,
                autocompletionUseCase,
                autocompletionHistoryUseCase,
                autocompletionBusGroupOfLinesUseCase,
            )
        } else {
            AutocompletionViewModel.provideFactory(
                autocompletionViewModelAssistedFactory,
                autocompletionUseCaseLegacy,
                autocompletionHistoryUseCaseLegacy,
                autocompletionBusGroupOfLinesUseCaseLegacy,
            )
        }
    }

    /**
     * Looked up by id on first use, so these must not be read before setContentView has run.
     */
    private val autocompletionRecyclerView: RecyclerView by lazy { findViewById(R.id.autocompletion_recycler_view) }
    private val autocompletionInfoText: TextView by lazy { findViewById(R.id.autocompletion_info_text) }
    private val autocompletionProgressBar: View by lazy { findViewById(R.id.autocompletion_progress_bar) }
    private val autocompletionLayoutView: View by lazy { findViewById(R.id.autocompletion_layout) }
    /**
     * Assigned in setupAutocompletion and read in onDestroy to unregister the observer.
     */
    private lateinit var autocompletionAdapter: AutocompletionAdapter
    /**
     * Kept as a field so updateValueField can detach and reattach this exact watcher around a
     * programmatic text change.
     */
    private lateinit var valueFieldTextWatcher: TextWatcherAdapter
    private lateinit var adapterDataObserver: RecyclerView.AdapterDataObserver

    /**
     * Current and Legacy qualified use cases are injected as pairs; only the set chosen by the
     * feature flag in the view model factory is used.
     */
    @Inject
    @AutocompletionModule.AutocompletionCurrent
    lateinit var autocompletionUseCase: AutocompletionUseCase

    @Inject
    @AutocompletionModule.AutocompletionLegacy
    lateinit var autocompletionUseCaseLegacy: AutocompletionUseCase

    @Inject
    @AutocompletionModule.AutocompletionCurrent
    lateinit var autocompletionHistoryUseCase: AutocompletionHistoryUseCase

    @Inject
    @AutocompletionModule.AutocompletionLegacy
    lateinit var autocompletionHistoryUseCaseLegacy: AutocompletionHistoryUseCase

    @Inject
    @AutocompletionModule.AutocompletionCurrent
    lateinit var autocompletionBusGroupOfLinesUseCase: AutocompletionBusGroupOfLinesUseCase

    @Inject
    @AutocompletionModule.AutocompletionLegacy
    lateinit var autocompletionBusGroupOfLinesUseCaseLegacy: AutocompletionBusGroupOfLinesUseCase

    @Inject
    lateinit var autocompletionViewModelAssistedFactory: AutocompletionViewModel.Factory

    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    @Inject
    lateinit var triggerManager: RatingTriggerManager

    @Inject
    lateinit var bookmarkTracker: BookmarkTracker

    /**
     * Also reached from the app bar close action. The current value text is reported as a possibly
     * unsuccessful search before the screen closes as cancelled.
     */
    override fun onBackPressed() {
        autocompletionViewModel.checkUnsuccessfulSearch(
            AutocompletionOrigin.BOOKMARK_EDIT,
            binding.bookmarkValueField.text.toString(),
            false,
        )
        finishWithResult(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // A missing extra only schedules finish; onCreate keeps going, so the observers and
        // autocompletion are still set up.
        val inputExtras = intent.getParcelableExtra<EditBookmarkExtras>("extra_bookmark_input")
        if (inputExtras == null) {
            finishWithResult(null)
        } else {
            bookmarkViewModel.initBookmarkForm(inputExtras)
        }
        bookmarkViewModel.formInitializationLiveData.observe(
            this,
            ::onFormInitializationChange,
        )
        binding.bookmarkAppBar.apply {
            // Closing goes through onBackPressed so both exits report the search the same way.
            setCloseAction { onBackPressed() }
            setSaveAction { bookmarkViewModel.saveBookmark() }
        }
        setupAutocompletion()
        bookmarkViewModel.saveEnabledLiveData.observe(this, ::onSaveEnabledStateChange)
        bookmarkViewModel.saveResultResource.observe(this, ::onSaveResultChange)
    }

    /**
     * autocompletionAdapter is always assigned, because setupAutocompletion runs unconditionally
     * in onCreate.
     */
    override fun onDestroy() {
        autocompletionAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        super.onDestroy()
    }

    private fun setupAutocompletion() {
        autocompletionViewModel.configure(bookmarkViewModel)
        adapterDataObserver =
            object : RecyclerView.AdapterDataObserver() {
                // Scrolls back to the top whenever the whole list is reported as changed. The
                // elvis returns Unit when there is no layout manager, which the expression body
                // needs.
                override fun onChanged() = autocompletionRecyclerView.layoutManager?.scrollToPosition(0) ?: Unit
            }
        autocompletionAdapter = AutocompletionAdapter(AutocompletionOrigin.BOOKMARK_EDIT, autocompletionViewModel)
            .also { it.registerAdapterDataObserver(adapterDataObserver) }
        autocompletionRecyclerView.layoutManager = LinearLayoutManager(this)
        autocompletionRecyclerView.adapter = autocompletionAdapter
        // Any scroll state change hides the keyboard, so dragging the list reveals more
        // suggestions.
        autocompletionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                currentFocus?.hideKeyboard()
            }
        })
        autocompletionViewModel.autocompletionResource.observe(this, ::onAutocompletionUpdate)
        autocompletionViewModel.suggestionAction.observe(this, ::onAutocompletionSuggestionAction)
    }

    private fun initFormFieldsListeners() {
        binding.bookmarkNameField.addOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                autocompletionLayoutView.visibility = View.GONE
            }
        }
        binding.bookmarkValueField.addOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !binding.bookmarkAppBar.actionButtonEnabled) {
                autocompletionLayoutView.visibility = View.VISIBLE
            }
        }
        binding.bookmarkValueFieldLayout.setEndIconOnClickListener(::clearValueField)
        valueFieldTextWatcher =
            object : AutocompletionTextWatcher(
                binding.bookmarkValueField,
                autocompletionViewModel.autocompletionHandler,
            ) {

                // The selection held by the view model is cleared before the text reaches the
                // autocompletion handler. Any manual edit therefore invalidates a previously
                // chosen suggestion until a new one is picked.
                override fun afterTextChanged(s: Editable) {
                    updateValueField(value = null, updateFieldText = false)
                    super.afterTextChanged(s)
                }
            }
        binding.bookmarkValueField.addTextChangedListener(valueFieldTextWatcher)
        binding.bookmarkNameField.addTextChangedListener(object : TextWatcherAdapter() {

            override fun afterTextChanged(name: Editable) {
                onNameChanged(name)
            }
        })
        // The listener must return a Boolean, so the result of selectFirstResult decides whether
        // the IME action counts as consumed.
        binding.bookmarkValueField.setOnEditorActionListener { _, _, _ ->
            autocompletionViewModel.selectFirstResult(AutocompletionOrigin.BOOKMARK_EDIT)
        }
    }

    /**
     * Setting the text to null fires the value watcher, which also clears the selection in the
     * view model; the adapter is emptied here directly.
     */
    private fun clearValueField(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.bookmarkValueField.text = null
        autocompletionAdapter.clear()
    }

    private fun onNameChanged(name: CharSequence) {
        bookmarkViewModel.editName(name)
    }

    /**
     * Listeners are attached after every emission. Because the fill happens first, the initial
     * values never reach the watchers.
     */
    private fun onFormInitializationChange(data: LoadStateData<BookmarkFormInitializationUiModel>?) {
        applyFormInitialization(data)
        initFormFieldsListeners()
    }

    /**
     * A null flag counts as false. For example, false with the value field focused shows the
     * suggestions; true, or an unfocused value field, hides them.
     */
    private fun onSaveEnabledStateChange(isSaveEnabled: Boolean?) {
        binding.bookmarkAppBar.actionButtonEnabled = (isSaveEnabled == true)
        autocompletionLayoutView.visibility =
            if (isSaveEnabled == true || !binding.bookmarkValueField.hasFocus()) View.GONE else View.VISIBLE
    }

    /**
     * On error the screen stays open with a message so the user can retry. On success the id in
     * data is passed on, and a null id closes the screen as cancelled.
     */
    private fun onSaveResultChange(stateData: LoadStateData<Int>?) {
        if (stateData == null) {
            return
        }
        if (stateData.error) {
            Notifications.info(this, getString(R.string.bookmark_error_save))
        } else {
            accessibilityEventManager.sendAccessibilityAnnouncementEvent(
                getString(
                    R.string.bookmark_accessibility_announcement_saved,
                ),
            )
            finishWithResult(stateData.data)
        }
    }

    /**
     * A null state is ignored. A failed state, or a success without data, closes the screen. The
     * name field is hidden in the value-only variant, and focus goes to the first visible field.
     */
    private fun applyFormInitialization(stateData: LoadStateData<BookmarkFormInitializationUiModel>?) {
        if (stateData == null) {
            return
        }
        val data = stateData.data
        if (stateData.success && data != null) {
            when (data) {
                is BookmarkFormInitializationUiModel.NameAndValue -> {
                    binding.bookmarkAppBar.setTitle(getString(data.titleRes))
                    binding.bookmarkNameFieldLayout.visibility = View.VISIBLE
                    binding.bookmarkNameField.setText(data.name)
                    binding.bookmarkValueField.setText(data.value)
                    binding.bookmarkNameField.requestFocusAndShowKeyboard()
                }

                is BookmarkFormInitializationUiModel.ValueOnly -> {
                    binding.bookmarkAppBar.setTitle(getString(data.titleRes))
                    binding.bookmarkNameFieldLayout.visibility = View.GONE
                    binding.bookmarkValueField.setText(data.value)
                    binding.bookmarkValueField.requestFocusAndShowKeyboard()
                }

                else -> {}
            }
        } else {
            finishWithResult(null)
        }
    }

    /**
     * A null state hides the whole panel. Loading shows the panel with the progress bar.
     */
    private fun onAutocompletionUpdate(stateData: LoadStateData<AutocompletionItemSections>?) {
        if (stateData == null) {
            autocompletionLayoutView.visibility = View.GONE
        } else {
            autocompletionInfoText.visibility = View.GONE
            if (stateData.loading) {
                autocompletionLayoutView.visibility = View.VISIBLE
                autocompletionProgressBar.visibility = View.VISIBLE
            } else {
                autocompletionProgressBar.visibility = View.GONE
                // On error only the progress bar and info text are hidden; the panel and the list
                // keep their last visibility and content.
                if (!stateData.error) {
                    val data = stateData.data
                    // A successful state with null data hides the panel, while an empty section
                    // list shows the no-result message in place of the list.
                    if (data == null) {
                        autocompletionLayoutView.visibility = View.GONE
                    } else if (data.isEmpty()) {
                        autocompletionInfoText.setText(R.string.autocompletion_no_result)
                        autocompletionLayoutView.visibility = View.VISIBLE
                        autocompletionInfoText.visibility = View.VISIBLE
                        autocompletionRecyclerView.visibility = View.GONE
                    } else {
                        autocompletionAdapter.update(data)
                        autocompletionLayoutView.visibility = View.VISIBLE
                        autocompletionRecyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun onAutocompletionSuggestionAction(action: AutocompletionSuggestionAction?) {
        if (action is AutocompletionSuggestionAction.Selection) {
            updateValueField(action.suggestion, true)
        }
    }

    /**
     * editValue records the suggestion, or null when text is typed, and returns the text the field
     * should show. The field text is only rewritten for a chosen suggestion.
     */
    private fun updateValueField(
        value: AutocompletionSuggestion?,
        updateFieldText: Boolean,
    ) {
        val valueText = bookmarkViewModel.editValue(value)
        if (updateFieldText) {
            binding.bookmarkValueField.apply {
                // Detach the watcher so that setting the text does not trigger a new search
                removeTextChangedListener(valueFieldTextWatcher)
                setText(valueText)
                // The cursor is moved to the end of the new text, or to 0 when the text is null.
                setSelection(text?.length ?: 0)
                addTextChangedListener(valueFieldTextWatcher)
            }
        }
    }

    /**
     * A null id gives RESULT_CANCELED with no data. Any other id is returned with RESULT_OK. For
     * example, 12 also asks the rating manager to show its dialog, while -1 is still returned as
     * RESULT_OK but shows no dialog.
     */
    private fun finishWithResult(savedBookmarkId: Int?) {
        if (savedBookmarkId == null) {
            setResult(RESULT_CANCELED)
        } else {
            val intent =
                Intent().apply { putExtra("extra_bookmark_output_id", savedBookmarkId) }
            setResult(RESULT_OK, intent)
            if (savedBookmarkId >= 0) {
                triggerManager.showDialogIfTriggerEnabled(this, Trigger.SavePlaceBookmark)
            }
        }
        finish()
    }
}
