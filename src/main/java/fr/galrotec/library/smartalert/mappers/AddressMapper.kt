/*
 * Converts a place Address into the smart-alert Address, and returns null after logging at debug
 * level if construction throws.
 */
package fr.galrotec.library.smartalert.mappers

import com.cyletec.model.domain.place.Address

import fr.galrotec.domain.smartalert.models.Address as SmartAlertAddress

import timber.log.Timber

fun Address.toDomain(): SmartAlertAddress? {
  return try {
    SmartAlertAddress(
      this.street,
      this.locality,
      this.postalCode
    )
  } catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
  }
}
