/*
 * Shows section cards, title headers and product rows together in one RecyclerView.
 * getItemViewType maps each model's subtype to an ItemType ordinal, and onCreateViewHolder turns
 * that ordinal back into the matching binding and holder. onBindViewHolder then passes the model
 * and the shared click callback to that holder's bind. The data lives in uiModels, and assigning
 * it redraws every row. Section and product rows report taps through onItemClicked, while title
 * rows take no clicks.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.catalog.model.CatalogItemUiModel
import fr.galrotec.feature.tickets.databinding.TicketsCatalogCategoriesAdapterCategoryItemBinding
import fr.galrotec.feature.tickets.databinding.TicketsCatalogCategoriesAdapterTitleItemBinding
import fr.galrotec.feature.tickets.databinding.TicketsCatalogProductListAdapterItemBinding
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.design.extension.asAccessibilityHeading

/**
 * onItemClicked receives the tapped model, either a SectionUiModel or a Product, and is passed to
 * the holder on every bind.
 */
class CatalogCategoriesItemAdapter(
    private val onItemClicked: (CatalogItemUiModel) -> Unit,
) : RecyclerView.Adapter<CatalogCategoriesItemAdapter.CatalogCategoriesViewHolder>() {

    /**
     * Only the ordinals are used, as view type ids, so getItemViewType and onCreateViewHolder
     * agree as long as both go through ItemType; for example, TITLE is 1 on both sides.
     */
    enum class ItemType {
        CATEGORY,
        TITLE,
        PRODUCT
    }

    /**
     * The common base lets one adapter hold three layouts; each bind accepts any model and skips
     * those not of its own kind.
     */
    abstract class CatalogCategoriesViewHolder(
        val view: View,
    ) : RecyclerView.ViewHolder(view) {

        abstract fun bind(uiModel: CatalogItemUiModel, onItemClicked: (CatalogItemUiModel) -> Unit)
    }

    class CategoryItemViewHolder(
        val binding: TicketsCatalogCategoriesAdapterCategoryItemBinding,
    ) : CatalogCategoriesViewHolder(binding.root) {

        override fun bind(
            uiModel: CatalogItemUiModel,
            onItemClicked: (CatalogItemUiModel) -> Unit,
        ) {
            // This holder only fills its views for a SectionUiModel; any other model leaves the
            // row as it was.
            if (uiModel is CatalogItemUiModel.SectionUiModel) {
                binding.ticketsCatalogCategoriesCellImage.setImageResource(uiModel.imageResId)
                binding.ticketsCatalogCategoriesCellSubtitle.setText(uiModel.subLabelResId)

                // Dynamic sections carry their title as text and fixed ones as a string resource,
                // while both share the image and subtitle set above.
                when (uiModel) {
                    is CatalogItemUiModel.SectionUiModel.SectionDynamic -> {
                        binding.ticketsCatalogCategoriesCellTitle.text = uiModel.label
                    }

                    is CatalogItemUiModel.SectionUiModel.SectionFixed -> {
                        binding.ticketsCatalogCategoriesCellTitle.setText(uiModel.labelResId)
                    }
                }

                // Setting the listener on every bind replaces the previous one, so a recycled row
                // reports the model it now shows.
                itemView.setOnClickListener { onItemClicked.invoke(uiModel) }
            }
        }
    }

    /**
     * This nested holder is distinct from the top-level ProductItemViewHolder: it takes a
     * CatalogItemUiModel.Product and shows priceInCent through toPriceFormat.
     */
    class ProductItemViewHolder(
        private val binding: TicketsCatalogProductListAdapterItemBinding,
    ) : CatalogCategoriesViewHolder(binding.root) {

        override fun bind(
            uiModel: CatalogItemUiModel,
            onItemClicked: (CatalogItemUiModel) -> Unit,
        ) {
            if (uiModel is CatalogItemUiModel.Product) {
                binding.ticketsCatalogCellTitle.text = uiModel.label
                binding.ticketsCatalogCellPrice.text = uiModel.priceInCent.toPriceFormat()
                binding.ticketsCatalogCellImage.setImageResource(uiModel.imageResId)

                itemView.setOnClickListener { onItemClicked.invoke(uiModel) }
            }
        }
    }

    class TitleItemViewHolder(
        val binding: TicketsCatalogCategoriesAdapterTitleItemBinding,
    ) : CatalogCategoriesViewHolder(binding.root) {

        override fun bind(
            uiModel: CatalogItemUiModel,
            onItemClicked: (CatalogItemUiModel) -> Unit,
        ) {
            // Title rows set no click listener, so they never call onItemClicked.
            if (uiModel is CatalogItemUiModel.Title) {
                binding.ticketsCatalogCategoriesCellTitle.apply {
                    asAccessibilityHeading()
                    text = uiModel.title
                }
            }
        }
    }

    /**
     * Null means there is nothing to show, and getItemCount then returns 0.
     */
    var uiModels: List<CatalogItemUiModel>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // The whole list is redrawn on each assignment with no per-item change tracking, so
            // even an equal list rebinds every row.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: CatalogCategoriesViewHolder, position: Int) {
        uiModels?.get(position)?.let { uiModel ->
            holder.bind(uiModel, onItemClicked)
        }
    }

    /**
     * Any viewType outside the three ordinals, including the -1 that getItemViewType returns when
     * uiModels is null, ends in an IllegalStateException from error.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CatalogCategoriesViewHolder = when (viewType) {
        ItemType.CATEGORY.ordinal -> {
            // The row is inflated with attachToRoot set to false because RecyclerView attaches the
            // row itself.
            val binding = TicketsCatalogCategoriesAdapterCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            CategoryItemViewHolder(binding)
        }

        ItemType.TITLE.ordinal -> {
            val binding = TicketsCatalogCategoriesAdapterTitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TitleItemViewHolder(binding)
        }

        ItemType.PRODUCT.ordinal -> {
            val binding = TicketsCatalogProductListAdapterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ProductItemViewHolder(binding)
        }

        else -> error("[${this::class.java.name}] Unknown view type")
    }

    override fun getItemCount(): Int = uiModels?.size ?: 0

    /**
     * The subtype of the model at each position picks the layout, and a null list yields -1.
     */
    override fun getItemViewType(position: Int): Int = when (uiModels?.get(position)) {
        is CatalogItemUiModel.SectionUiModel -> ItemType.CATEGORY.ordinal
        is CatalogItemUiModel.Title -> ItemType.TITLE.ordinal
        is CatalogItemUiModel.Product -> ItemType.PRODUCT.ordinal
        null -> -1
    }
}
