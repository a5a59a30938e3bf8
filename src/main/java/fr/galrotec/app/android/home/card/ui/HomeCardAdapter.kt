/*
 * Lists home cards, using each model's layoutResId as the view type. getItemViewType stores the
 * item it was asked about. onCreateViewHolder then asks that item to build its own holder from the
 * inflated layout, which relies on RecyclerView calling it right after getItemViewType for the
 * same position. Binding gives the holder the listener, makes the whole card clickable, sets the
 * surface background and then binds the model. DiffUtil matches items by id and compares their
 * contents with equals.
 */
package fr.galrotec.app.android.home.card.ui

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.model.CommunicationCardUiModel
import fr.galrotec.app.android.home.card.model.HomeCardActionUiModel
import fr.galrotec.app.android.home.card.model.HomeCardUiModel
import fr.galrotec.app.android.home.card.ui.viewholder.HomeCardViewHolder
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class HomeCardAdapter(
  private val interactionListener: InteractionListener,
) : ListAdapter<HomeCardUiModel, HomeCardViewHolder<HomeCardUiModel>>(DIFF_CALLBACK) {

  // Item seen by getItemViewType, used to build the matching view holder
  private lateinit var lastItemForViewTypeLookup: HomeCardUiModel

  override fun onBindViewHolder(holder: HomeCardViewHolder<HomeCardUiModel>, position: Int) {
    val item = getItem(position)
    holder.interactionListener = interactionListener

    holder.itemView.apply {
      // Set on every bind so that the click reports the item now shown by this holder.
      setDebouncedOnClickListener {
        interactionListener.onCardClick(item)
      }
      setBackgroundColor(context.getThemeColorCompat(R.attr.colorSurface))
    }

    holder.bind(item)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
  ): HomeCardViewHolder<HomeCardUiModel> {
    // The cast is unchecked because each model builds a holder for its own type.
    @Suppress("UNCHECKED_CAST")
    return lastItemForViewTypeLookup.createViewHolder(
      parent.inflate(layoutResId),
    ) as HomeCardViewHolder<HomeCardUiModel>
  }

  /**
   * Derived from the hash of the card's id, to match areItemsTheSame. Two distinct ids with the
   * same hash would get the same value.
   */
  override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

  override fun getItemViewType(position: Int): Int {
    val model = getItem(position).also {
      lastItemForViewTypeLookup = it
    }
    return model.layoutResId
  }

  interface InteractionListener {
    fun onCardClick(card: HomeCardUiModel)

    fun onCardActionClick(action: HomeCardActionUiModel, card: CommunicationCardUiModel)

    fun onCardMenuClick(
      actions: List<HomeCardActionUiModel>,
      card: CommunicationCardUiModel
    )
  }

  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeCardUiModel>() {
      override fun areItemsTheSame(oldItem: HomeCardUiModel, newItem: HomeCardUiModel) =
        oldItem.id == newItem.id

      override fun areContentsTheSame(oldItem: HomeCardUiModel, newItem: HomeCardUiModel) =
        oldItem == newItem
    }
  }
}
