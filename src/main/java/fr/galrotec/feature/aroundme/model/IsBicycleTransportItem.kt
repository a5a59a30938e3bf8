/*
 * Point-of-interest contract for bicycle items, adding only a provider name.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.poi.models.IsPoiItem

interface IsBicycleTransportItem : IsPoiItem {
  val providerName: String
}
