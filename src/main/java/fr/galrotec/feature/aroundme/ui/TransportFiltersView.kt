/*
 * Shows a card of transport filter toggles where only one can be selected at a time, with the
 * "all" toggle as the fallback. A click on any toggle goes through toggleView or
 * ensureToggleAllSelected, and both end in selectToggle. That method sets the selection and then
 * notifies the listener. Clicking a toggle that is already selected switches the card back to
 * "all". Nothing in this class selects a toggle at creation.
 */
package fr.galrotec.feature.aroundme.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.aroundme.R
import fr.galrotec.library.design.extension.dpToPx

class TransportFiltersView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Lazy, so the lookups run on first use in init, after the layout has been inflated into this
     * view; an earlier lookup would find no children.
     */
    private val toggleViews: Array<View> by lazy {
        arrayOf(
            findViewById(R.id.toggle_all),
            findViewById(R.id.toggle_rer),
            findViewById(R.id.toggle_transilien),
            findViewById(R.id.toggle_metro),
            findViewById(R.id.toggle_tram),
            findViewById(R.id.toggle_bus),
            findViewById(R.id.toggle_noctilien),
            findViewById(R.id.toggle_bicycle),
            findViewById(R.id.toggle_kick_scooter),
        )
    }

    private var onToggleClick: ((View) -> Unit)? = null

    private lateinit var toggleAllView: ConstraintLayout

    // Runs for every constructor, after the properties above are set up, so a view built in code
    // gets the same layout and click listeners as one inflated from XML.
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.card_aroundme_transport_filters, this, true)
        toggleAllView = findViewById(R.id.toggle_all)
        setBackgroundResource(R.drawable.card_bg)
        elevation = resources.getDimension(R.dimen.card_elevation)
        val padding = 6.dpToPx
        setPadding(padding, padding, padding, padding)
        toggleAllView.setOnClickListener(::onToggleAllClicked)
        toggleViews.filterNot { it == toggleAllView }.forEach { it.setOnClickListener(::onToggleClicked) }
    }

    /**
     * After this call exactly one toggle is selected. The callback runs only after the selection
     * is updated, so listeners see the final state.
     */
    private fun selectToggle(view: View) {
        view.isSelected = true
        toggleViews.filterNot { it == view }.forEach { it.isSelected = false }
        onToggleClick?.invoke(view)
    }

    private fun onToggleAllClicked(view: View) {
        ensureToggleAllSelected()
    }

    private fun onToggleClicked(view: View) {
        toggleView(view)
    }

    /**
     * This does nothing when "all" is already selected, so the callback does not fire again for a
     * repeated click.
     */
    private fun ensureToggleAllSelected() {
        if (!toggleAllView.isSelected) {
            selectToggle(toggleAllView)
        }
    }

    /**
     * For example, tapping an unselected bus toggle selects bus. Tapping it again while it is
     * selected selects "all" instead.
     */
    private fun toggleView(view: View) {
        if (!view.isSelected) {
            selectToggle(view)
        } else {
            ensureToggleAllSelected()
        }
    }

    fun selectToggleAll() {
        ensureToggleAllSelected()
    }

    fun selectTransportToggle(id: Int) {
        // single throws if no toggle, or more than one toggle, has this id. Passing the "all" id
        // behaves like selectToggleAll.
        toggleView(toggleViews.single { it.id == id })
    }

    /**
     * Sets a callback that will be called with the toggle that becomes selected.
     */
    fun setOnToggleClickListener(onClick: ((View) -> Unit)?) {
        onToggleClick = onClick
    }
}
