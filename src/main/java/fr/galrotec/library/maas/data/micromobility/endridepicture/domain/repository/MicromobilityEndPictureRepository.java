package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository;

import android.net.Uri;

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods are suspend functions seen from Java. The last argument is the Continuation, and
 * the Object result is either the suspension marker or the finished Result<Unit>, which carries
 * the outcome.
 */
public interface MicromobilityEndPictureRepository {
    /**
     * Permet d'envoyer la raison de fin de course.
     * @param rideId L'identifiant du trajet
     * @param reason La raison de fin de course
     */
    @Nullable Object sendReason_0E7RQCE(@NotNull String rideId,
                                               @NotNull MicromobilityEndRidePictureReasonDomain reason,
                                               @NotNull Continuation<? super Result<Unit>> $completion);

    /**
     * Permet d'envoyer l'image de fin de course.
     */
    @Nullable Object sendImage_0E7RQCE(@NotNull Uri uri,
                                              @NotNull String rideId,
                                              @NotNull Continuation<? super Result<Unit>> $completion);
}
