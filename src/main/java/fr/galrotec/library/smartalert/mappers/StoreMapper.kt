/*
 * Maps a BusinessLocation to a Store; a missing chain, logo or address, or a failed address
 * conversion, leaves that field null.
 */
package fr.galrotec.library.smartalert.mappers

import com.cyletec.model.domain.place.BusinessLocation

import fr.galrotec.domain.smartalert.models.Store

fun BusinessLocation.toDomain(): Store {
  val storeLogo = this.businessChain?.logo?.toString()
  val storeAddress = this.address?.toDomain()
  return Store(
    id,
    shortName,
    name,
    storeLogo,
    storeAddress,
    this.location.lat,
    this.location.lon
  )
}
