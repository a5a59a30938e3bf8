package fr.galrotec.library.design.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.design.ui.widget.ErrorView

/**
 * Adaptateur de [RecyclerView] qui permet d'afficher une vue d'erreur au dessus de
 * la liste.
 *
 * Ce composant prend en paramètre un adaptateur de vue [baseAdapter] afin de pouvoir
 * facilement l'ajouter à ses propres adaptateur de vue.
 */
class ErrorWrapperAdapter(private val baseAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var errorVisible = false
  private var errorData: ErrorViewData? = null

  init {
    // Relays every change event from the base adapter so this wrapper refreshes whenever the
    // wrapped list changes. Base positions are shifted by one past the error row.
    baseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      @SuppressLint("NotifyDataSetChanged")
      override fun onChanged() = notifyDataSetChanged()

      override fun onItemRangeChanged(positionStart: Int, itemCount: Int): Unit =
        notifyItemRangeChanged(positionStart + 1, itemCount)

      override fun onItemRangeInserted(positionStart: Int, itemCount: Int): Unit =
        notifyItemRangeInserted(positionStart + 1, itemCount)

      override fun onItemRangeRemoved(positionStart: Int, itemCount: Int): Unit =
        notifyItemRangeRemoved(positionStart + 1, itemCount)

      override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int): Unit =
        notifyItemMoved(fromPosition + 1, toPosition + 1)
    })
  }

  /**
   * Position 0 is always reserved for the error row, even while hidden, so an empty base list
   * still gives a count of 1.
   */
  override fun getItemCount(): Int = baseAdapter.itemCount + 1

  override fun getItemViewType(position: Int): Int {
    return if (position == 0) {
      errorViewType
    } else {
      // Base positions are shifted by one: wrapper position 3 shows base item 2.
      baseAdapter.getItemViewType(position - 1)
    }
  }

  fun hideError() {
    errorVisible = false
    notifyItemChanged(0) // Utilisé pour afficher l'erreur et la masquer
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (position == 0) {
      // Relies on the root of error_view being an ErrorView, since onCreateViewHolder inflates
      // that layout for this type.
      val errorView = holder.itemView as ErrorView
      errorView.apply {
        if (errorVisible) {
          layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
          )
          visibility = View.VISIBLE
        } else {
          // The hidden row stays in the list but is sized 0x0 and GONE, so it takes no space and
          // base rows keep fixed positions.
          layoutParams = RecyclerView.LayoutParams(0, 0)
          visibility = View.GONE
        }
      }
      // hideError keeps errorData, so the last error stays bound while hidden.
      errorData?.let { errorView.bindData(it) }
    } else {
      baseAdapter.onBindViewHolder(holder, position - 1)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == errorViewType) {
      val view: View = parent.inflate(R.layout.error_view)
      CommonRecyclerViewHolder(view)
    } else {
      baseAdapter.onCreateViewHolder(parent, viewType)
    }
  }

  /**
   * Affiche une vue d'erreur au dessus de la liste. L'erreur envoyé est [error].
   */
  fun showError(error: ErrorViewData) {
    errorVisible = true
    errorData = error
    notifyItemChanged(0) // Utilisé pour afficher l'erreur et la masquer
  }

  companion object {
    /**
     * Base view types must never be -1, or their rows would be inflated as the error view.
     */
    private const val errorViewType = -1
  }
}
