/*
 * Maps each group-of-lines kind to a background-free drawable resource id from the referential
 * module's R class.
 */
package fr.galrotec.library.design.manager

import fr.galrotec.library.database.referential.R

/**
 * Localise les ressources des icônes pour les groupes de lignes.
 */
object GroupOfLinesResources {
  internal val metroDrawable: Int = R.drawable.ic_generic_metro_no_bg
  internal val rerDrawable: Int = R.drawable.ic_generic_rer_no_bg
  internal val sncfDrawable: Int = R.drawable.ic_generic_transilien_no_bg
  internal val tramDrawable: Int = R.drawable.ic_generic_tram_no_bg
  internal val busDrawable: Int = R.drawable.ic_generic_bus_no_bg
  internal val noctilienDrawable: Int = R.drawable.ic_generic_noctilien_no_bg
  /**
   * Optile reuses the bus icon, so it never has an image of its own.
   */
  internal val optileDrawable: Int = busDrawable
}
