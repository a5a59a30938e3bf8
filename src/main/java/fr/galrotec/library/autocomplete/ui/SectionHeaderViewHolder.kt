/*
 * Binds an autocomplete section header row, showing the section's optional title resource and
 * hiding the header text when the section has none.
 */
package fr.galrotec.library.autocomplete.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.autocomplete.R
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSection

internal class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.autocomplete_section_header)

    fun configure(section: AutocompletionItemSection) {
        val titleId = section.titleId
        // Clearing the text when there is no title keeps a recycled holder from keeping a previous
        // section's title.
        if (titleId != null) titleView.setText(titleId) else titleView.text = null
        titleView.isVisible = (section.titleId != null)
    }

}
