package fr.galrotec.library.autocomplete.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.library.autocomplete.AutocompletionHandler
import fr.galrotec.library.autocomplete.R
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemActionType
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSection
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSections
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.extension.setCardBackground
import java.lang.ref.WeakReference

/**
 * Lays sections out as consecutive rows. When titles are shown, each section opens with one header
 * row at its key in sectionsByPosition. Otherwise a key is the row of the section's first item.
 * The interactor is held weakly, so calls through it become no-ops once it is collected.
 */
class AutocompletionAdapter(
    private val origin: AutocompletionOrigin,
    autocompletionViewModel: AutocompletionHandler.AutocompletionInteractor,
    private val showCardBackground : Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // reference vers l'intéracteur fourni au constructeur
    private val interactorRef = WeakReference(autocompletionViewModel)
    // map liant la position d'une section à son contenu
    private val sectionsByPosition = mutableMapOf<Int, AutocompletionItemSection>()
    // indique si les titres de section sont affichés
    private var hasTitles = false
    // nombre d'items de contenu dans l'adaptateur (hors titres)
    private var contentCount = 0

    /**
     * Définit les différents types de view pouvant être inflaté par l'adapter
     */
    enum class ViewType {
        /**
         * Ordinals are the view-type ints passed to RecyclerView and decoded by fromOrdinal, which
         * throws for any other int.
         */
        TITLE, // Pour les titres
        EMPTY, // Pour les titres nulls
        ITEM, // Pour les items
        EVENT_ITEM; // Pour les items possédant des évènements

        companion object {
            /**
             * Permet de récupérer le ViewType correspondant à l'ordinal passé en paramètre
             *
             * @param ordinal représente un ViewType
             *
             * @return le ViewType correspondant à l'ordinal passé en paramètre
             */
            fun fromOrdinal(ordinal: Int): ViewType {
                return entries.firstOrNull { it.ordinal == ordinal }
                    ?: throw IllegalArgumentException("L'ordinal '$ordinal' n'est pas une valeur valide")
            }
        }
    }

    /**
     * Permet de récupérer l'item à partir d'une position dans la recyclerView
     *
     * @param position dans la recycler view
     *
     * @return l'item d'une section à partir d'une position
     */
    private fun getItemAt(position: Int): AutocompletionItem {
        val sectionKey = getSectionKey(position)
        // Fails with a null-pointer exception when there are no sections, since the key is then
        // -1.
        val section = sectionsByPosition[sectionKey]!!
        // When titles are shown, the header row sits before the items. With titled sections of 3
        // then 2 items (keys 0 and 4), row 5 gives 5 - 4 - 1 = item 0 of the second section.
        val itemPosition = position - sectionKey - if (hasTitles) 1 else 0
        return section.content[itemPosition]
    }

    /**
     * Permet de récupérer l'index d'un item dans l'adapter
     */
    private fun indexOfItem(item: AutocompletionItem): Int {
        // Linear scan over all rows. Only ITEM and EVENT_ITEM rows are compared, and -1 means no match.
        for (p in 0 until itemCount) {
            val viewType = getItemViewType(p)
            if ((viewType == ViewType.ITEM.ordinal || viewType == ViewType.EVENT_ITEM.ordinal) && getItemAt(p) == item) {
                return p
            }
        }
        return -1
    }

    /**
     * Permet de récupérer la section d'un item par rapport à une position dans la recycler view
     */
    private fun getSectionAt(position: Int): AutocompletionItemSection? {
        val sectionKey = getSectionKey(position)
        return sectionsByPosition[sectionKey]
    }

    /**
     * Permet de récupérer la clé associée à la section dans laquelle se trouve la position passée en paramètre
     * @param position dans la recycler view
     * @return la clé associée à la section dans laquelle se trouve la position passée en paramètre
     */
    private fun getSectionKey(position: Int): Int {
        // Keys come back in insertion order, which is ascending because addSection only inserts
        // growing positions. The result is the largest key not above position, or -1 when there
        // are no sections.
        var lastKey = -1
        for (k in sectionsByPosition.keys) {
            if (k == position) return k
            if (k <= position) lastKey = k else return if (lastKey != -1) lastKey else k
        }
        return lastKey
    }

    /**
     * Permet de supprimer tous les items de l'adapter
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // Pending icon jobs are cancelled first, because their callbacks refresh items this call
        // drops.
        interactorRef.get()?.let {
            it.cancelAutocompleteItemIconsJobs()
        }
        sectionsByPosition.clear()
        contentCount = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Header rows are counted only when titles are shown. Two sections holding 5 items give 7
        // rows with titles and 5 without.
        val titleCount = if (hasTitles) sectionsByPosition.size else 0
        return contentCount + titleCount
    }

    /**
     * Permet de récupérer le type de vue de l'item à la position passée en paramètre
     *
     * @param position dans la liste de la cellule
     *
     * @return l'ordinal du ViewType de l'item à la position passée en paramètre
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = when {
            // This check must come before getItemAt, which would compute index -1 for a header
            // row. A section without titleId still takes its row, as an EMPTY placeholder.
            hasTitles && position in sectionsByPosition.keys -> {
                when (sectionsByPosition[position]?.titleId) {
                    null -> ViewType.EMPTY
                    else -> ViewType.TITLE
                }
            }
            getItemAt(position).events != null -> {
                ViewType.EVENT_ITEM
            }
            else -> ViewType.ITEM
        }
        return viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This count is local to one binding, not the adapter position. The first action after
        // binding reports 2, the next 3.
        var cellNumber = 1

        if (showCardBackground){
            setCardBackground(holder, position)
        }

        when (holder) {
            is SectionHeaderViewHolder -> {
                val section = getSectionAt(position)!!
                holder.configure(section)
            }
            is SectionItemViewHolder -> {
                val item = getItemAt(position)
                holder.configure(item) {itemActionType ->
                    // On incrémente le décompte de la cellule
                    cellNumber = cellNumber.inc()
                    when (itemActionType) {
                        is AutocompletionItemActionType.Item -> {
                            interactorRef.get()?.onAutocompletionItemSelection(
                                origin,
                                item.sourceKey,
                                cellNumber
                            )
                        }
                        is AutocompletionItemActionType.ItemActions -> {
                            interactorRef.get()?.onAutocompletionItemActions(item.sourceKey)
                        }
                    }
                }
            }
            is SectionEventItemViewHolder -> {
                val item = getItemAt(position)
                holder.configure(item) {itemActionType ->
                    // On incrémente le décompte de la cellule
                    cellNumber = cellNumber.inc()
                    when (itemActionType) {
                        is AutocompletionItemActionType.Item -> {
                            interactorRef.get()?.onAutocompletionItemSelection(
                                origin,
                                item.sourceKey,
                                cellNumber
                            )
                        }
                        is AutocompletionItemActionType.ItemActions -> {
                            interactorRef.get()?.onAutocompletionItemActions(item.sourceKey)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ViewType.fromOrdinal(viewType)) {
            ViewType.TITLE -> {
                SectionHeaderViewHolder(parent.inflate(R.layout.item_autocomplete_section_header))
            }
            ViewType.ITEM -> {
                SectionItemViewHolder(parent.inflate(R.layout.autocompletion_adapter_section_item))
            }
            ViewType.EVENT_ITEM -> {
                SectionEventItemViewHolder(parent.inflate(R.layout.autocompletion_adapter_section_event_item))
            }
            ViewType.EMPTY -> {
                SectionEmptyViewHolder(parent.inflate(R.layout.item_section_empty))
            }
        }
    }

    /**
     * Null or empty sections get no key and no row.
     */
    private fun addSection(section: AutocompletionItemSection?) {
        // On n'ajoute une section que si elle contient effectivement des items
        if (section != null && !section.isEmpty) {
            val titleCount = if (hasTitles) 1 else 0
            // With titles, each earlier section adds one header row, so titled sections of 3 then
            // 2 items get keys 0 and 3 + 1 = 4. Without titles, keys are running item counts: 0,
            // then 3.
            val position = contentCount + titleCount * sectionsByPosition.size
            sectionsByPosition[position] = section
            contentCount += section.size
        }
    }

    /**
     * Permet d'update la liste des items à afficher
     *
     * @param sections la liste des item à afficher par catégorie
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(sections: AutocompletionItemSections) {
        interactorRef.get()?.cancelAutocompleteItemIconsJobs()
        sectionsByPosition.clear()
        contentCount = 0
        // Set before addSection runs, since row positions depend on it.
        hasTitles = when (sections) {
            is AutocompletionItemSections.Suggestions -> true
            is AutocompletionItemSections.AutocompletionResults -> false
        }
        sections.sections.forEach {section ->
            addSection(section)
            // Each item's icon build reports a sub-value text, which is written into the item
            // before its row is refreshed.
            section.content.forEach {item ->
                interactorRef.get()?.buildAutocompleteItemIcons(item) { itemSubValueText ->
                    setSubValueTextAndRefresh(item, itemSubValueText)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Permet d'associer le sous texte à un item
     * Puis, actualise l'item à sa position dans l'adapter
     *
     * @param item l'item à mettre à jour
     * @param itemSubValueText le texte associé à l'item
     */
    private fun setSubValueTextAndRefresh(item: AutocompletionItem, itemSubValueText: CharSequence?) {
        item.subValue?.text = itemSubValueText
        notifyItemChanged(indexOfItem(item))
    }
}
