/*
 * Shows a traffic summary in one of three states (loading, results or error) by switching the
 * visibility of a progress bar and two view groups. It inflates its own layout and starts out
 * loading. Callers then move it to results with bindTrafficLines or to error with
 * bindTrafficSituationError. Click handlers only forward to lambdas supplied by the caller.
 */
package fr.galrotec.feature.traffic.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.model.TrafficLinesUiResult
import fr.galrotec.feature.traffic.model.getNameRes
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setTransportIconDrawable
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.traffic.domain.model.TrafficMode

import timber.log.Timber

class TrafficSituationView : ConstraintLayout {

    // Inflated first so that the views below can be looked up
    init {
        View.inflate(context, R.layout.traffic_situation_view, this)
    }

    private val loader: ProgressBar = findViewById(R.id.traffic_situation_loader)
    private val layout: TrafficSituationLayout = findViewById(R.id.traffic_situation_layout)
    private val busSection: ConstraintLayout = findViewById(R.id.traffic_situation_bus_section)

    private val busIcon: ImageView = findViewById(R.id.traffic_situation_icon_bus)
    private val noctilienIcon: ImageView = findViewById(R.id.traffic_situation_icon_noctilien)
    private val footerTitle: TextView = findViewById(R.id.traffic_situation_footer_title)
    private val searchButton: LoadableButton = findViewById(R.id.traffic_situation_search_button)

    private val resultGroup: Group = findViewById(R.id.traffic_situation_result_group)
    private val errorGroup: Group = findViewById(R.id.traffic_situation_error_group)
    private val errorButton: Button = findViewById(R.id.traffic_situation_error_btn)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so every view is
     * already found here and the card opens in its loading state.
     */
    init {
        setTrafficLinesLoading()
    }

    /**
     * Fills the bus and noctilien header from the icon map; a mode missing from the map yields
     * null from get, which is passed on unchanged.
     */
    private fun bindGroupOfLinesHeader(groupOfLinesIconMap: Map<TrafficMode, Drawable>, onSearchClick: (() -> Unit)) {
        val busName = getString(TrafficMode.BUS.getNameRes())
        val noctilienName = getString(TrafficMode.NOCTILIEN.getNameRes())
        // With names Bus and Noctilien this gives "Bus & Noctilien", used as both the visible
        // title and the section's accessibility description.
        val footerTitle = "$busName & $noctilienName"

        val busIconResult = groupOfLinesIconMap.get(TrafficMode.BUS)
        val noctilienIconResult = groupOfLinesIconMap.get(TrafficMode.NOCTILIEN)

        busIcon.setTransportIconDrawable(busIconResult)
        noctilienIcon.setTransportIconDrawable(noctilienIconResult)

        // The explicit this is needed because the local footerTitle string shadows the TextView
        // property.
        this.footerTitle.text = footerTitle
        busSection.contentDescription = footerTitle

        // Each bind replaces the previous listener, so only the latest lambda runs.
        searchButton.setOnClickListener { onSearchClick.invoke() }
    }

    fun bindTrafficLines(trafficLines: TrafficLinesUiResult.TrafficLinesUiModel, onSearchClick: (() -> Unit)) {
        Timber.d("[TRAFFIC] Affichage des lignes")
        layout.bindTrafficLines(trafficLines)
        bindGroupOfLinesHeader(trafficLines.groupOfLinesIconMap, onSearchClick)

        // Results are revealed only after both bindings; loader and error group are hidden
        // whatever state came before.
        resultGroup.visibility = VISIBLE
        loader.visibility = GONE
        errorGroup.visibility = GONE
    }

    fun bindTrafficSituationError(retryListener: (() -> Unit)) {
        Timber.d("[TRAFFIC] Erreur Affichage des lignes")
        resultGroup.visibility = GONE
        loader.visibility = GONE

        errorGroup.visibility = VISIBLE
        // Replaces any earlier retry listener; moving back to loading is left to the caller.
        errorButton.setOnClickListener { retryListener.invoke() }
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        layout.onItemClickListener = listener
    }

    /**
     * Public so a caller can return to loading, for example before a retry; bound lines and
     * listeners stay in place.
     */
    fun setTrafficLinesLoading() {
        Timber.d("[TRAFFIC] Chargement des lignes")
        resultGroup.visibility = GONE
        errorGroup.visibility = GONE

        loader.visibility = VISIBLE
    }
}
