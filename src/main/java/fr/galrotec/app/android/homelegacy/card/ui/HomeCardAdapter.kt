/*
 * Shows the home cards in a RecyclerView, diffing list updates by card id and then by equality.
 * getItemViewType records the item it was asked about and returns its layout resource as the view
 * type. onCreateViewHolder then inflates that layout and asks the recorded item to build its own
 * holder, so it relies on being called right after getItemViewType for the same item.
 * onBindViewHolder gives each holder the shared listener, a debounced whole-card click and the
 * theme surface colour before the holder binds its item.
 */
package fr.galrotec.app.android.homelegacy.card.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.model.CommunicationCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.HomeCardUiModel
import fr.galrotec.app.android.homelegacy.card.ui.viewholder.HomeCardViewHolder
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class HomeCardAdapter(
    private val interactionListener: InteractionListener
) : ListAdapter<HomeCardUiModel, HomeCardViewHolder<HomeCardUiModel>>(diffCallback) {

    /**
     * Read only by onCreateViewHolder; reading it before any getItemViewType call throws, as for
     * any unset lateinit property.
     */
    private lateinit var lastItemForViewTypeLookup: HomeCardUiModel

    override fun getItemId(position: Int): Long {
        // Built from the hash of the card id, so cards with equal ids always get equal item ids.
        return getItem(position).id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder only receives the view type, so the item is kept here
        // to create the matching view holder from it.
        lastItemForViewTypeLookup = getItem(position)
        return lastItemForViewTypeLookup.layoutResId
    }

    override fun onBindViewHolder(holder: HomeCardViewHolder<HomeCardUiModel>, position: Int) {
        val item = getItem(position)

        // Set on every bind so the holder's own action and menu handlers can reach the adapter's
        // listener.
        holder.interactionListener = interactionListener

        // The lambda captures the item of this bind, so a rebind replaces it with the new item.
        holder.itemView.setDebouncedOnClickListener { interactionListener.onCardClick(item) }
        holder.itemView.setBackgroundColor(holder.itemView.context.getThemeColorCompat(R.attr.colorSurface))

        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeCardViewHolder<HomeCardUiModel> {
        // The holder is built for one concrete card type; the unchecked cast lets the adapter
        // treat it as taking any HomeCardUiModel.
        @Suppress("UNCHECKED_CAST")
        return lastItemForViewTypeLookup.createViewHolder(parent.inflate(viewType)) as HomeCardViewHolder<HomeCardUiModel>
    }

    /**
     * The info and simple card holders pass their own models to the action and menu callbacks.
     */
    interface InteractionListener {
        fun onCardClick(card: HomeCardUiModel)
        fun onCardActionClick(action: HomeCardActionUiModel, card: CommunicationCardUiModel)
        fun onCardMenuClick(actions: List<HomeCardActionUiModel>, card: CommunicationCardUiModel)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HomeCardUiModel>() {
            override fun areItemsTheSame(oldItem: HomeCardUiModel, newItem: HomeCardUiModel): Boolean {
                return oldItem.id == newItem.id
            }

            // Relies on the model's equals, so only fields that equals compares trigger a rebind.
            override fun areContentsTheSame(oldItem: HomeCardUiModel, newItem: HomeCardUiModel): Boolean {
                return oldItem == newItem
            }
        }
    }
}
