/*
 * Shows one of three states, loading, no alert, or a grid of alert lines, by toggling the
 * visibility of children inflated from a layout. Either alert-lines state hands the line data to
 * an embedded TrafficSituationLayout. The Identified and Unidentified variants differ only in
 * whether the note view is shown. Both click callbacks are forwarded to child views.
 */
package fr.galrotec.feature.traffic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.model.TrafficAlertsUiModel
import fr.galrotec.library.design.extension.getString

class TrafficAlertsView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // The layout must be inflated before the child views below are looked up.
    init {
        inflate(getContext(), R.layout.traffic_alerts_view, this)
    }

    private val loader: ProgressBar = findViewById<ProgressBar>(R.id.traffic_alerts_loader)

    private val description: TextView = findViewById<TextView>(R.id.traffic_alert_description)

    private val contentGroup: View = findViewById<View>(R.id.traffic_alerts_content_group)

    private val button: TextView = findViewById<TextView>(R.id.traffic_alerts_btn)

    private val situationLayout: TrafficSituationLayout =
        findViewById<TrafficSituationLayout>(R.id.traffic_alerts_traffic_situation_layout)

    private val noteView: View = findViewById<View>(R.id.traffic_alerts_note)

    /**
     * Property initializers and init blocks run in declaration order, so this runs after every
     * child lookup above. Each new view therefore starts in the loading state.
     */
    init {
        setTrafficLinesLoading()
    }

    fun setTrafficLinesLoading() {
        // Hiding contentGroup hides the description, grid and button together, leaving only the
        // spinner.
        loader.isVisible = true
        contentGroup.isVisible = false
    }

    /**
     * Shows the text description in place of the line grid and hides the note, so that nothing
     * left over from an earlier alert-lines binding stays visible.
     */
    fun bindNoAlert(uiModel: TrafficAlertsUiModel.NoAlert) {
        loader.isVisible = false
        contentGroup.isVisible = true
        description.isVisible = true
        situationLayout.isVisible = false
        noteView.isVisible = false
        description.text = getString(uiModel.description)
        button.text = getString(uiModel.buttonText)
    }

    fun bindTrafficAlertLinesIdentified(trafficAlertsUiModel: TrafficAlertsUiModel.AlertLines.Identified) {
        noteView.isVisible = false
        showAlertLines(trafficAlertsUiModel);
    }

    fun bindTrafficAlertLinesUnidentified(uiModel: TrafficAlertsUiModel.AlertLines.Unidentified) {
        noteView.isVisible = true
        showAlertLines(uiModel)
    }

    /**
     * Sets noteView to neither state, so each public caller must set it before calling this.
     */
    private fun showAlertLines(trafficAlertsUiModel: TrafficAlertsUiModel.AlertLines)  {
        loader.isVisible = false
        contentGroup.isVisible = true
        description.isVisible = false
        situationLayout.isVisible = true
        button.text = getString(trafficAlertsUiModel.buttonText)
        situationLayout.bindAlertLines(trafficAlertsUiModel)
    }

    fun setOnButtonClickListener(onRedirection: () -> Unit) {
        // Each call replaces the previous click listener on the button.
        button.setOnClickListener {
            onRedirection.invoke()
        }
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        // The layout reads this listener at click time, so it can be set before or after the lines
        // are bound.
        situationLayout.onItemClickListener = listener
    }

}
