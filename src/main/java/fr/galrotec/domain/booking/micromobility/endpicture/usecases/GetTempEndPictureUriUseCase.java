/*
 * Declares a use case with no parameters that yields an Android Uri for a temporary end picture.
 */
package fr.galrotec.domain.booking.micromobility.endpicture.usecases;

import android.net.Uri;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetTempEndPictureUriUseCase extends UseCaseNoParams<Uri> {
}
