package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository

import android.net.Uri
import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain

/**
 * Both calls carry their outcome in the returned Result<Unit>.
 */
interface MicromobilityEndPictureRepository {
    /**
     * Permet d'envoyer la raison de fin de course.
     * @param rideId L'identifiant du trajet
     * @param reason La raison de fin de course
     */
    suspend fun sendReason(rideId: String, reason: MicromobilityEndRidePictureReasonDomain): Result<Unit>

    /**
     * Permet d'envoyer l'image de fin de course.
     */
    suspend fun sendImage(uri: Uri, rideId: String): Result<Unit>
}
