/*
 * Fills one roadmap row for a transport segment from a TransportSegmentUiModel. The child views
 * are looked up once when the holder is built and reused on every bind call, so bind sets each
 * view's visibility and content in both branches, including the cleared ones. Otherwise values
 * from a previously bound model would stay on screen. bind sets the line icon, line colour and end
 * cap, the texts, the bicycle counts and the button, then hands the perturbation icon to
 * bindPerturbation. The line's top constraint is rewritten through updateLineConstraints, and
 * button clicks are wired separately through bindClickListener.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible

import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.TransportSegmentUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.indent
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setTransportIconDrawable
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.tintDrawable
import fr.galrotec.library.design.extension.TransportIconFormat
import fr.galrotec.library.design.ui.widget.LoadableButton

@StabilityInferred(parameters = 0)
internal class TransportSegmentViewHolder(itemView: View) : ViewHolder<TransportSegmentUiModel>(itemView) {

    private val startName = itemView.findViewById<TextView>(R.id.roadmap_segment_transport_start_name)
    private val icon = itemView.findViewById<ImageView>(R.id.roadmap_segment_transport_icon)
    private val replacementIconContainer = itemView.findViewById<FrameLayout>(R.id.roadmap_segment_transport_replacement_icon_container)
    private val replacementIcon = itemView.findViewById<ImageView>(R.id.roadmap_segment_transport_replacement_icon)

    private val line = itemView.findViewById<ImageView>(R.id.roadmap_segment_transport_line)
    private val lineEnd = itemView.findViewById<ImageView>(R.id.roadmap_segment_transport_line_end)

    private val direction = itemView.findViewById<TextView>(R.id.roadmap_segment_transport_direction)
    private val time = itemView.findViewById<TextView>(R.id.roadmap_segment_transport_time)
    private val distance = itemView.findViewById<TextView>(R.id.roadmap_segment_transport_distance)
    private val perturbationIcon = itemView.findViewById<ImageView>(R.id.roadmap_segment_transport_icon_perturbation)
    private val airConditionedIcon = itemView.findViewById<ImageView>(R.id.roadmap_segment_transport_icon_air_conditioned)
    private val airConditioningLabel = itemView.findViewById<TextView>(R.id.roadmap_segment_transport_air_conditioning)
    private val mechanicBicycle = itemView.findViewById<TextView>(R.id.roadmap_segment_transport_mechanic_bicycle)
    private val electricBicycle = itemView.findViewById<TextView>(R.id.roadmap_segment_transport_electric_bicycle)
    private val availableStands = itemView.findViewById<TextView>(R.id.roadmap_segment_transport_available_stands)

    private val button = itemView.findViewById<LoadableButton>(R.id.roadmap_segment_transport_button)
    private val bottomSpace = itemView.findViewById<View>(R.id.roadmap_segment_transport_bottom_space)

    override fun bind(data: TransportSegmentUiModel) {
        // The line's top anchor is reset on every bind because the constraint change is applied to
        // the shared root view and would otherwise keep the previous model's anchor.
        updateLineConstraints(data.isAfterConnection)

        // Exactly one of the two icon holders is shown. The hidden one has its drawable cleared so
        // a stale icon cannot reappear when a later model takes the other branch.
        if (data.isReplacementLine) {
            icon.visibility = View.GONE
            replacementIconContainer.visibility = View.VISIBLE
            icon.setImageDrawable(null)
            data.lineDrawable?.let {
                // Replacement lines use the BIG_RECTANGLE format, while the regular icon below
                // uses the extension's default format.
                replacementIcon.setTransportIconDrawable(it, TransportIconFormat.BIG_RECTANGLE)
            }
        } else {
            icon.visibility = View.VISIBLE
            replacementIconContainer.visibility = View.GONE
            replacementIcon.setImageDrawable(null)
            data.lineDrawable?.let {
                icon.setTransportIconDrawable(it)
            }
        }
        airConditionedIcon.isVisible = data.isAirConditioned
        // With no line colour, the line background and the end cap filter are both removed rather
        // than left over from an earlier bind. With a colour, the line is filled with it and the
        // end cap image is tinted with it.
        if (data.lineColor == null) {
            line.background = null
            lineEnd.background = null
            lineEnd.clearColorFilter()
        } else {
            line.setBackgroundColor(data.lineColor)
            lineEnd.setColorFilter(data.lineColor)
        }
        // The end cap shows only when the model marks this as the last line segment.
        lineEnd.isVisible = data.isLastLineSegment

        startName.text = data.name
        time.text = data.startTime
        // Tints the drawable at index 0 of the direction view, falling back to black when
        // lineColor is null, the same fallback the inline arrow uses below.
        direction.getDrawable(0)?.tintDrawable(data.lineColor ?: Color.BLACK)
        // The direction text is built as a 20dp indent, an inline arrow icon, a 4dp gap and then
        // the destination. For destination "Gare" it reads indent, arrow, gap, "Gare".
        val directionContent = buildSpannedString {
            indent(20.dpToPx, false)
            icon(
                context = direction.context,
                resId = R.drawable.design_ic_arrow_right_next_stop,
                tintColor = data.lineColor ?: Color.BLACK,
            )
            space(widthPx = 4.dpToPx)
            data.destination?.let { append(it) }
        }
        direction.text = directionContent
        // The view is hidden when the destination is null, empty or whitespace, even though the
        // spanned text above still holds the arrow.
        direction.isVisible = data.destination.isNullOrBlank().not()
        airConditioningLabel.isVisible = data.isAirConditioned
        // A null or blank distance hides the whole view, so the duration is only used when a
        // distance exists.
        if (data.distance == null || data.distance.isBlank()) {
            distance.isVisible = false
        } else {
            distance.isVisible = true
            distance.text = joinDistanceAndDuration(distance.context, data.distance, data.duration)
        }
        // Each bicycle count below is shown only when non-blank, and its contentDescription is set
        // even while the view is hidden.
        mechanicBicycle.text = data.selfServiceBicycle?.availableMechanicalSelfServiceBicycle
        mechanicBicycle.isVisible = data.selfServiceBicycle?.availableMechanicalSelfServiceBicycle.isNullOrBlank().not()
        mechanicBicycle.contentDescription = mechanicBicycle.context.getString(
            R.string.roadmap_segment_transport_bicycle_mechanical_accessibility,
            data.selfServiceBicycle?.availableMechanicalSelfServiceBicycle,
        )

        electricBicycle.text = data.selfServiceBicycle?.availableElectricSelfServiceBicycle
        electricBicycle.isVisible = data.selfServiceBicycle?.availableElectricSelfServiceBicycle.isNullOrBlank().not()
        electricBicycle.contentDescription = electricBicycle.context.getString(
            R.string.roadmap_segment_transport_bicycle_electrical_accessibility,
            data.selfServiceBicycle?.availableElectricSelfServiceBicycle,
        )

        availableStands.text = data.selfServiceBicycle?.availableStands
        availableStands.isVisible = data.selfServiceBicycle?.availableStands.isNullOrBlank().not()
        availableStands.contentDescription = availableStands.context.getString(
            R.string.roadmap_segment_transport_bicycle_parking_accessibility,
            data.selfServiceBicycle?.availableStands,
        )

        button.text = data.buttonLabel
        // The button and the bottom spacer share one visibility rule, so the spacer only takes
        // room when a label is present.
        button.isVisible = data.buttonLabel.isNullOrBlank().not()
        bottomSpace.isVisible = data.buttonLabel.isNullOrBlank().not()

        bindPerturbation(data.impactPerturbation)

        // The row's accessibility text is set last, straight from the model.
        itemView.contentDescription = data.contentDescription
    }

    /**
     * Only ALERT and CRITICAL show the icon, each with its own drawable; null and every other
     * impact hide it.
     */
    private fun bindPerturbation(segmentPerturbation: ImpactPerturbation?) {
        when (segmentPerturbation) {
            ImpactPerturbation.ALERT -> {
                perturbationIcon.isVisible = true
                perturbationIcon.setImageResource(R.drawable.ic_perturbation_alert)
            }
            ImpactPerturbation.CRITICAL -> {
                perturbationIcon.isVisible = true
                perturbationIcon.setImageResource(R.drawable.ic_perturbation_critical)
            }
            else -> perturbationIcon.isVisible = false
        }
    }

    // After a connection the line starts at the top of the item, otherwise below the icon group.
    private fun updateLineConstraints(isAfterConnection: Boolean) {
        // Requires the item root to be a ConstraintLayout, since the cast throws otherwise. The
        // current constraints are cloned, only the line's TOP link is replaced, and the set is
        // applied back, so all other constraints stay as they were.
        val root = itemView as ConstraintLayout
        val set = ConstraintSet()
        set.clone(root)
        if (isAfterConnection) {
            set.connect(R.id.roadmap_segment_transport_line, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        } else {
            set.connect(R.id.roadmap_segment_transport_line, ConstraintSet.TOP, R.id.roadmap_segment_transport_icon_group, ConstraintSet.BOTTOM)
        }
        set.applyTo(root)
    }

    /**
     * The listener is attached to the button through the design library's debounced click helper
     * and receives the clicked view. bind never sets it.
     */
    fun bindClickListener(listener: OnButtonClickListener) {
        button.setDebouncedOnClickListener {
            listener.onButtonClick(it)
        }
    }

    /**
     * As a fun interface, it lets callers pass a lambda.
     */
    internal fun interface OnButtonClickListener {

        fun onButtonClick(view: View)
    }
}
