/*
 * Shows a searchable list of lines and reports the line the user picks. Text typed in the search
 * field is de-duplicated, debounced for 300 ms and sent to the view model, and each list the view
 * model publishes goes to the adapter. onCreate reads the title and flow type from the arguments,
 * so the fragment has to be built with newInstance, and onAttach requires the host activity to
 * implement InteractionListener. The list's scroll position is kept in an in-memory Bundle: it is
 * saved when the view is destroyed and restored once, after the next list is submitted.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Visibility
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemViewType
import fr.galrotec.feature.scheduleslegacy.search.viewmodel.SchedulesLineSearchViewModel
import fr.galrotec.library.design.extension.afterTextChanges
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.requestFocusAndShowKeyboard
import fr.galrotec.library.design.extension.textOrEmpty
import fr.galrotec.library.design.ui.StickyHeaderDecorator
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SchedulesLineSearchFragment : Hilt_SchedulesLineSearchFragment(R.layout.schedules_line_search_fragment),
    SchedulesLineAdapter.OnSchedulesLineItemClickListener {

    companion object {
        /**
         * Stores the title and flow type under the keys onCreate reads back; if either is missing
         * there, onCreate throws IllegalStateException.
         */
        fun newInstance(actionBarTitle: CharSequence, navFlowType: SchedulesLineNavFlowType): SchedulesLineSearchFragment =
            SchedulesLineSearchFragment().apply {
                arguments = bundleOf(
                    ACTION_BAR_TITLE_KEY to actionBarTitle,
                    "EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE" to navFlowType
                )
            }

        /**
         * This key is used only inside recyclerStateBundle, an instance field that is never
         * written to the fragment's saved state, so the position survives view recreation but not
         * a new fragment instance.
         */
        private const val RECYCLER_STATE_KEY = "recycler_view_layout_state"
        private const val ACTION_BAR_TITLE_KEY = "extra_action_bar_title"
    }

    /**
     * Callback pour réagir à une intéraction dans le fragment.
     */
    interface InteractionListener {

        /**
         * Déclenché quand une ligne de la liste est cliquée.
         */
        fun onLineSelected(
            lineItem: SchedulesLineItemUiModel.LineDetail,
            navFlowType: SchedulesLineNavFlowType
        )
    }

    private val viewModel by viewModels<SchedulesLineSearchViewModel>()

    /**
     * Created once per fragment instance and reattached to each new RecyclerView in onViewCreated.
     */
    private val adapter = SchedulesLineAdapter()

    private val recyclerStateBundle: Bundle = Bundle()

    @Inject
    lateinit var autocompletionTracker: AutocompletionTracker

    /**
     * Enabled at creation. It reads searchField, so it is only registered in onViewCreated, and it
     * is tied to the view lifecycle so it is removed with the view.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            autocompletionTracker.checkUnsuccessfulSearch(
                AutocompletionOrigin.SCHEDULES,
                searchField.textOrEmpty()
            )

            // Disabled before back is dispatched again so the dispatcher skips this callback
            // instead of calling it in a loop.
            isEnabled = false
            activity?.onBackPressed()
        }
    }

    private lateinit var parentActivity: InteractionListener

    private lateinit var actionBar: ActionBarWidget
    private lateinit var searchField: TextInputEditText
    private lateinit var lineLoadingView: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var stickyHeaderDecorator: StickyHeaderDecorator
    private lateinit var actionBarTitle: CharSequence
    private lateinit var navFlowType: SchedulesLineNavFlowType

    /**
     * Lance une recherche avec la valeur passée en paramètre.
     */
    private fun runSearch(searchQuery: String) {
        viewModel.launchSearch(searchQuery, navFlowType)
        // Only search results lose item animations; the first load at the end of onViewCreated
        // calls the view model directly and keeps the animator.
        recyclerView.itemAnimator = null
    }

    /**
     * Restaure l'état du layout de la liste.
     */
    private fun restoreLayoutState() {
        recyclerStateBundle.getParcelable<Parcelable>(RECYCLER_STATE_KEY)?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
        }
        // Removed after a single use so later results, for example each new query, do not jump
        // back to the old position.
        recyclerStateBundle.remove(RECYCLER_STATE_KEY)
    }

    /**
     * Sauvegarde l'état du layout de la liste.
     */
    private fun saveLayoutState() {
        // If there is no layout manager, nothing is stored, and the key stays absent after an
        // earlier restore.
        recyclerView.layoutManager?.onSaveInstanceState()?.let {
            recyclerStateBundle.putParcelable(RECYCLER_STATE_KEY, it)
        }
    }

    /**
     * Le fragment apparaît en douceur en s'incrustant sur son parent.
     */
    fun animateFadeIn(): SchedulesLineSearchFragment {
        // Only the list fades, over 100 ms. The method returns this so it can be chained after
        // newInstance.
        enterTransition = Fade(Visibility.MODE_IN)
            .addTarget(R.id.schedules_line_search_recycler_view)
            .setDuration(100)
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement the interface fails right away, with the interface
            // named in the message.
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("L'activité parente n'implémente pas '${InteractionListener::class.java}'")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        actionBarTitle = arguments?.getCharSequence(ACTION_BAR_TITLE_KEY)
        ?: throw IllegalStateException("Action bar title is required")
        // A missing or null value makes the nullable cast give null, which the elvis turns into
        // IllegalStateException.
        navFlowType = arguments?.getSerializable("EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE") as SchedulesLineNavFlowType?
            ?: throw IllegalStateException("Flow type is required")
    }

    override fun onDestroyView() {
        // Saved only when the view goes away, so a pause and resume keeps no stale position.
        saveLayoutState()
        searchField.hideKeyboard()

        // Clearing the adapter unregisters this RecyclerView from the fragment-scoped adapter. The
        // decorator is removed because onViewCreated builds a new one each time.
        recyclerView.adapter = null
        recyclerView.removeItemDecoration(stickyHeaderDecorator)

        super.onDestroyView()
    }

    override fun onLineItemClicked(
        lineDetail: SchedulesLineItemUiModel.LineDetail,
        index: Int
    ) {
        // The view model is told about the click and its index before the activity is asked to
        // navigate.
        viewModel.onLineClicked(lineDetail, index)

        parentActivity.onLineSelected(lineDetail, navFlowType)
    }

    override fun onSearchButtonClicked() {
        /* Récupère le focus sur le champ puis ouvre le clavier */
        searchField.requestFocusAndShowKeyboard()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Barre d'actions
        actionBar = view.findViewById(R.id.sched_line_search_app_bar)
        actionBar.title = actionBarTitle
        // Both actions call activity.onBackPressed, which goes through the dispatcher, so
        // backPressedCallback still reports the query first.
        when (navFlowType) {
            SchedulesLineNavFlowType.ADD_FAVORITE ->
                actionBar.setCloseAction { activity?.onBackPressed() }

            SchedulesLineNavFlowType.VIEW_ALL_LINES ->
                actionBar.setBackAction { activity?.onBackPressed() }
        }

        searchField = view.findViewById(R.id.sched_line_search_field)
        // distinctUntilChanged drops repeats of the same text, and debounce keeps only the last
        // value after 300 ms of quiet: typing "12" then "123" within 300 ms searches for "123"
        // only. The collection stops with the view's lifecycle scope.
        searchField.afterTextChanges()
            .distinctUntilChanged() // On évite les doublons
            .debounce(300)
            .onEach { runSearch(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Callback "back pressed" pour signaler une recherche infructueuse avant de quitter.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        lineLoadingView = view.findViewById(R.id.schedules_line_search_loading)

        // Liste des lignes
        adapter.onLineItemClickListener = this

        recyclerView = view.findViewById(R.id.schedules_line_search_recycler_view)
        recyclerView.adapter = adapter
        // The header predicate holds the adapter only weakly. If the adapter is gone, null never
        // equals the ordinal, so no row is treated as a header.
        val adapterWeakRef = WeakReference(adapter)

        // A row is a sticky header when its view type equals the ordinal of CATEGORY_TITLE.
        stickyHeaderDecorator = StickyHeaderDecorator(recyclerView) { index ->
            adapterWeakRef.get()?.getItemViewType(index) ==
                    SchedulesLineItemViewType.CATEGORY_TITLE.ordinal
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Called on every state change, including when scrolling stops, so the keyboard is
            // hidden each time.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // On ferme le clavier dès qu'on commence à scroller.
                recyclerView.hideKeyboard()
            }
        })

        recyclerView.addItemDecoration(
            SchedulesLineItemDecoration(recyclerView.context)
        )

        recyclerView.addItemDecoration(stickyHeaderDecorator)

        // Each emitted list re-enables the field, hides the progress bar and shows the list. The
        // submitList callback restores the saved position only after the new list has been
        // applied.
        viewModel.schedulesLineItemUiModels.observe(viewLifecycleOwner) { newList ->
            searchField.isEnabled = true
            lineLoadingView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE

            adapter.submitList(newList) { restoreLayoutState() }
        }

        // On charge les premières lignes
        viewModel.launchSearch(null, navFlowType)
    }
}
