package fr.galrotec.library.autocomplete.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayout
import fr.galrotec.library.autocomplete.R
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemActionType
import fr.galrotec.library.core.model.IconContent
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.glidehelper.toDrawableSync

/**
 * ViewHolder représentant un AutocompletionItem contenant des informations d'évènement
 *
 * @param itemView
 */
class SectionEventItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once per holder and reused across bindings.
     */
    private val iconView: ImageView = itemView.findViewById(R.id.autocompletion_event_item_icon)
    private val nameView: TextView = itemView.findViewById(R.id.autocompletion_event_item_name)
    private val otherNameView: TextView = itemView.findViewById(R.id.autocompletion_event_item_other_name)
    private val valueView: TextView = itemView.findViewById(R.id.autocompletion_event_item_value)
    private val assetsLayout: FlexboxLayout = itemView.findViewById(R.id.autocompletion_event_item_assets)

    companion object {
        /**
         * Traite le click sur la cellule
         *
         * @param onItemAction fonction permettant d'adapter le comportement selon le type d'action
         */
        private fun dispatchItemClick(
            onItemAction: (AutocompletionItemActionType) -> Unit,
            view: View
        ) {
            // Every click on the cell reports an Item action, never ItemActions.
            onItemAction(AutocompletionItemActionType.Item)
        }
    }

    /**
     * Permet d'ajouter les assets d'un évènement
     * c'est à dire les icones représentant les activités lors de l'évènement
     *
     * @param assets les urls des assets à afficher
     */
    private fun addAssets(assets: List<String>?) {
        val assetsInflater = LayoutInflater.from(assetsLayout.context)
        // A null list adds nothing. Each asset view is inflated detached and then added. Glide
        // fills it later, sizing it from the drawable's intrinsic size through dpToPx.
        assets?.forEach { url ->
            val v = assetsInflater.inflate(R.layout.autocompletion_adapter_section_event_asset_item, assetsLayout, false) as ImageView
            Glide.with(v.context)
                .asDrawable()
                .load(url)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        v.layoutParams.width = resource.intrinsicWidth.dpToPx
                        v.layoutParams.height = resource.intrinsicHeight.dpToPx
                        v.setImageDrawable(resource)
                    }

                    // Leaves the last drawable in place when the load is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // NOOP //
                    }
                })
            assetsLayout.addView(v)
        }
    }

    /**
     * Permet de charger l'image contenue à l'URL passée en paramètre dans la cellule
     *
     * @param iconUrl l'url de l'icone à afficher
     * @param content l'icone à afficher en cas d'erreur
     */
    private fun loadIcon(iconUrl: String?, content: IconContent) {
        // The item icon serves only as Glide's error drawable, while the event icon URL is what
        // gets loaded. A null URL also ends on that drawable.
        val requestOptions = when(content){
            is IconContent.IconId -> {
                RequestOptions().error(content.iconId)
            }
            is IconContent.IconName -> {
                RequestOptions().error(content.name.toDrawableSync(iconView.context))
            }
        }
        Glide.with(iconView.context)
            .load(iconUrl)
            .apply(requestOptions)
            .into(iconView)
    }

    /**
     * Permet de configurer l'affichage de la cellule
     * en fonction d'un item et d'un type d'action
     *
     * @param item un AutocompletionItem
     * @param onItemAction fonction lambda appelée lors d'une action sur la cellule
     */
    fun configure(
        item: AutocompletionItem,
        onItemAction: (AutocompletionItemActionType) -> Unit,
    ) {
        nameView.text = item.name
        otherNameView.text = item.otherName
        // Blank or missing texts hide their view instead of leaving an empty line.
        otherNameView.visibility = if (item.otherName.isNullOrBlank()) View.GONE else View.VISIBLE
        valueView.text = item.value
        valueView.visibility = if (item.value.isNullOrBlank()) View.GONE else View.VISIBLE
        // The listener is replaced on each bind, so clicks reach the current item's callback.
        itemView.setDebouncedOnClickListener { dispatchItemClick(onItemAction, it) }

        loadIcon(item.events?.iconUrl, item.icon)
        // Holders are recycled, so earlier assets are removed before this item's are added.
        // Without this, they would pile up.
        assetsLayout.removeAllViews()
        addAssets(item.events?.activitiesAssetsUrl)
    }
}
