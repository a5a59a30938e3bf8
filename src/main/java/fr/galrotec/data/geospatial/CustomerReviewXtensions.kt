/*
 * Maps a remote review and its rating into domain models. The review mapper delegates its note to
 * the rating mapper below.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.CustomerRating
import fr.galrotec.domain.geospatial.models.CustomerReview
import fr.galrotec.library.api.bff.generated.models.RemoteRatingV1
import fr.galrotec.library.api.bff.generated.models.RemoteReviewV1

/**
 * Remote note becomes rating; message, author and date pass through.
 */
fun RemoteReviewV1.toDomain(): CustomerReview = CustomerReview(
    rating = note.toDomain(),
    message = message,
    author = author,
    date = date,
)

/**
 * The remote value is stored as the average, next to the max it is measured against.
 */
fun RemoteRatingV1.toDomain(): CustomerRating {
    return CustomerRating(
        average = value,
        max = max,
    )
}
