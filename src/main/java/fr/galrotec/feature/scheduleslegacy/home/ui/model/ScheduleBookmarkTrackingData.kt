package fr.galrotec.feature.scheduleslegacy.home.ui.model

import fr.galrotec.library.core.domain.models.BusinessMode

/**
 * Données de tracking associées au bookmark d'un horaire.
 *
 * @param transitId l'id du transit.
 * @param lineId l'id de la ligne (optionnel).
 * @param lineMode le mode de la ligne (optionnel).
 * @param direction la direction (optionnel).
 */
data class ScheduleBookmarkTrackingData(
  val transitId: String,
  val lineId: String? = null,
  val lineMode: BusinessMode? = null,
  val direction: String? = null
)
