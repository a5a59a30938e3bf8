/*
 * Vertical LinearLayout that inflates its own binding and renders one AccessUiModel through
 * setAccess. Each call first empties the labels container. It then either shows a detailed block
 * or hides the number and shows the generic view. The detailed block is a number badge or arrow,
 * followed by label, other-mention and mention text views appended in that order. Each child text
 * view is inflated from its own layout and given a generated id.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.databinding.RouteResultRoadmapAccessBinding
import fr.galrotec.feature.route.roadmap.ui.model.AccessUiModel
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getDrawableCompat

class AccessView : LinearLayout {

    private val binding: RouteResultRoadmapAccessBinding

    /**
     * Every constructor inflates the binding into this layout and forces vertical orientation, so
     * the result does not depend on which constructor the inflater calls.
     */
    constructor(context: Context) : super(context) {
        binding = RouteResultRoadmapAccessBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = RouteResultRoadmapAccessBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = RouteResultRoadmapAccessBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    private fun clearLabels() {
        binding.accessLabelsLayout.removeAllViews()
    }

    /**
     * Inflated with a null parent and cast to TextView, so the layout's root must be a TextView or
     * the cast throws.
     */
    private fun createLabelView(label: String) = inflate(context, R.layout.route_result_roadmap_exit_label, null)
        .apply {
            this as TextView
            id = View.generateViewId()
            text = label
        }

    /**
     * Type "T" in any letter case selects the tourist layout; a null or any other type falls back
     * to the normal layout.
     */
    private fun createMentionView(type: String?, mention: String?) = if (type?.equals("T", ignoreCase = true) == true) {
        inflate(context, R.layout.route_result_roadmap_exit_mention_tourist, null)
    } else {
        inflate(context, R.layout.route_result_roadmap_exit_mention_normal, null)
    }.apply {
        this as TextView
        id = View.generateViewId()
        text = mention
    }

    private fun createOtherMentionView(otherMention: String) = inflate(context, R.layout.route_result_roadmap_exit_mention_other, null)
        .apply {
            this as TextView
            id = View.generateViewId()
            text = otherMention
        }

    fun setAccess(accessUiModel: AccessUiModel) {
        // Clearing first stops repeated calls from stacking children left over from earlier
        // models.
        clearLabels()

        binding.accessTitle.text = accessUiModel.title

        if (accessUiModel.hasDetails()) {
            binding.accessGeneric.visibility = View.GONE

            with(binding.accessNumber) {
                text = accessUiModel.number
                visibility = View.VISIBLE
                // A non-blank number gets the bordered badge with 6dp side padding; a null or
                // blank number loses the border and shows a leading arrow instead.
                if (!accessUiModel.number.isNullOrBlank()) {
                    setPadding(6.dpToPx, 0, 6.dpToPx, 0)
                    background = context.getDrawableCompat(R.drawable.bg_exit_number_border)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    setPadding(0, 0, 0, 0)
                    background = null
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_forward, 0, 0, 0)
                }
            }

            with(binding.accessLabelsLayout) {
                // Visibility is only ever switched on here, so an empty label list keeps whatever
                // visibility the container already had. Other mentions and mentions are still
                // appended after any labels.
                if (!accessUiModel.labels.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    accessUiModel.labels.forEach { label ->
                        addView(createLabelView(label))
                    }
                }
                accessUiModel.otherMentions?.forEach { otherMention ->
                    addView(createOtherMentionView(otherMention))
                }
                accessUiModel.mentions?.forEach { mention ->
                    addView(createMentionView(accessUiModel.mentionType, mention))
                }
            }
        } else {
            // Without details, the labels container has been emptied, but its visibility is left
            // unchanged.
            binding.accessGeneric.visibility = View.VISIBLE
            binding.accessNumber.visibility = View.GONE
        }
    }
}
