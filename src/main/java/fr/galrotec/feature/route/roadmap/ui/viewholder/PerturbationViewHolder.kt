/*
 * Binds the perturbation row of a transport segment: a colored line strip and a container holding
 * one PerturbationView per perturbation info. The container is emptied and rebuilt on every bind,
 * and each view's toggle click is forwarded to the listener set through binToggleListener.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.plusAssign
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.SegmentPerturbationUiModel
import fr.galrotec.feature.traffic.info.ui.PerturbationView
import fr.galrotec.library.design.adapter.ViewHolder

internal class PerturbationViewHolder(itemView: View) : ViewHolder<SegmentPerturbationUiModel>(itemView) {

    private val perturbationContainer: LinearLayout = itemView.findViewById(R.id.roadmap_segment_transport_perturbations)
    private val perturbationLine: ImageView = itemView.findViewById(R.id.roadmap_segment_transport_line_perturbation)

    override fun bind(data: SegmentPerturbationUiModel) {
        perturbationLine.apply {
            if (data.lineColor == null) {
                background = null
            } else {
                setBackgroundColor(data.lineColor)
            }
        }

        // Removing the old children first keeps views from an earlier bind from piling up next to
        // the new ones.
        perturbationContainer.removeAllViews()

        val perturbationsFound = data.perturbationInfos
        // A null or empty list hides the container; for example two infos give two new
        // PerturbationView children.
        if (!perturbationsFound.isNullOrEmpty()) {
            perturbationContainer.visibility = View.VISIBLE
            for (perturbation in perturbationsFound) {
                perturbationContainer += PerturbationView(itemView.context).apply {
                    bindData(perturbation)
                    // toggleListener is read at click time, so setting it after bind still works;
                    // while it is null, toggles are not forwarded.
                    setOnToggleClickListener { isExpanded, view ->
                        toggleListener?.onPerturbationToggleClick(isExpanded, view)
                    }
                }
            }
        } else {
            perturbationContainer.isVisible = false
        }
    }

    private var toggleListener: OnPerturbationToggleListener? = null
    /**
     * to bind the listener on perturbation toggle click.
     */
    fun binToggleListener(listener: OnPerturbationToggleListener) {
        this.toggleListener = listener
    }

    interface OnPerturbationToggleListener {
        fun onPerturbationToggleClick(isExpanded: Boolean, view: View)
    }
}
