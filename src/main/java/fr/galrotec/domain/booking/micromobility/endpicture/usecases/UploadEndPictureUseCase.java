/*
 * Declares a use case that takes an Android Uri and returns Unit, giving back no value.
 */
package fr.galrotec.domain.booking.micromobility.endpicture.usecases;

import android.net.Uri;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface UploadEndPictureUseCase extends UseCaseWithParams<Uri, Unit> {
}
