package fr.galrotec.library.autocomplete.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder qui instancie un layout vide
 * Utilisé pour les sections sans headers
 */
class SectionEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
