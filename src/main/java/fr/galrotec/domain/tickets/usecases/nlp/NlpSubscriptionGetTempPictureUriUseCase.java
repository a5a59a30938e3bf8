package fr.galrotec.domain.tickets.usecases.nlp;

import android.net.Uri;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/** Use case for retrieving the temporary picture URI for NLP subscription operations. */
public interface NlpSubscriptionGetTempPictureUriUseCase extends UseCaseNoParams<Uri> {
    // Nothing else than these parents definitions
}
