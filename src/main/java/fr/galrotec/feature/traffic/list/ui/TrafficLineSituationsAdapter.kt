/*
 * RecyclerView adapter for a mixed list of header, section, item and footer perturbation models.
 * getItemViewType maps each model class to a ViewType id, onCreateViewHolder maps that id back to
 * a holder class, and onBindViewHolder passes the model to the holder's bind. Submitted lists are
 * diffed with PerturbationDiffCallback, which compares ids to decide identity and equality to
 * decide contents.
 */
package fr.galrotec.feature.traffic.list.ui

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import fr.galrotec.feature.traffic.info.model.PerturbationFooterUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationHeaderUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationSectionUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.feature.traffic.list.ui.viewholder.PerturbationFooterViewHolder
import fr.galrotec.feature.traffic.list.ui.viewholder.PerturbationHeaderViewHolder
import fr.galrotec.feature.traffic.list.ui.viewholder.PerturbationItemViewHolder
import fr.galrotec.feature.traffic.list.ui.viewholder.PerturbationSectionViewHolder
import fr.galrotec.feature.traffic.list.ui.viewholder.PerturbationViewHolder

class TrafficLineSituationsAdapter :
    ListAdapter<PerturbationUiModel, PerturbationViewHolder>(PerturbationDiffCallback) {

    /**
     * The when compiles without else only because every subtype is listed, so a new model subtype
     * forces a change here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is PerturbationHeaderUiModel -> ViewType.HEADER.id
            is PerturbationItemUiModel -> ViewType.ITEM.id
            is PerturbationSectionUiModel -> ViewType.SECTION.id
            // The footer is matched by value rather than by type, so it is a single object.
            PerturbationFooterUiModel -> ViewType.FOOTER.id
        }

    /**
     * Any id that is not a ViewType id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerturbationViewHolder =
        when (viewType) {
            ViewType.HEADER.id -> PerturbationHeaderViewHolder(parent)
            ViewType.SECTION.id -> PerturbationSectionViewHolder(parent)
            ViewType.ITEM.id -> PerturbationItemViewHolder(parent)
            ViewType.FOOTER.id -> PerturbationFooterViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }

    override fun onBindViewHolder(holder: PerturbationViewHolder, position: Int) {
        // The holder receives the base model type, so each holder's bind must handle the model it
        // is paired with.
        holder.bind(getItem(position))
    }

    private object PerturbationDiffCallback :
        DiffUtil.ItemCallback<PerturbationUiModel>() {

        /**
         * Rows with equal ids are treated as the same row, so DiffUtil updates or moves them
         * instead of removing and reinserting them.
         */
        override fun areItemsTheSame(oldItem: PerturbationUiModel, newItem: PerturbationUiModel): Boolean =
            oldItem.id == newItem.id

        /**
         * The annotation silences the lint check on this equality. Content changes are detected
         * only if each model's equals compares its fields.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: PerturbationUiModel, newItem: PerturbationUiModel): Boolean =
            oldItem == newItem
    }

    enum class ViewType {
        HEADER,
        SECTION,
        ITEM,
        FOOTER;

        /**
         * The id is the ordinal, so HEADER is 0, SECTION 1, ITEM 2 and FOOTER 3. Reordering the
         * entries changes these ids.
         */
        val id = ordinal
    }
}
