/*
 * Point-of-interest contract for micromobility items, adding only a provider name.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.poi.models.IsPoiItem

interface IsMicromobilityTransportItem : IsPoiItem {
  val providerName: String
}
