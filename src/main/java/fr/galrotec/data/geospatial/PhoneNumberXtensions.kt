/*
 * Converts a remote phone entry into the domain PhoneNumber variant chosen by its price type.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.PhoneNumber
import fr.galrotec.library.api.bff.generated.models.RemotePhoneV1

internal fun RemotePhoneV1.toDomain(): PhoneNumber =
    when (priceType) {
        // A null priceLabel becomes an empty string, so Standard and Increased numbers get a
        // non-null label.
        RemotePhoneV1.RemotePriceType.STANDARD ->
            PhoneNumber.Standard(number, priceLabel.orEmpty())

        RemotePhoneV1.RemotePriceType.FREE ->
            PhoneNumber.Free(number)

        RemotePhoneV1.RemotePriceType.INCREASED ->
            PhoneNumber.Increased(number, priceLabel.orEmpty())

        RemotePhoneV1.RemotePriceType.UNKNOWN ->
            PhoneNumber.Unknown(number)
    }
