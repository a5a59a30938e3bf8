/*
 * Declares a use case that takes an optional account label and yields NlpInitSepaInfoDomain,
 * failing with InitSepaCause rather than a nested Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpInitSepaInfoDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpInitSepaUseCase : EitherUseCaseWithParams<NlpInitSepaUseCase.Param, NlpInitSepaInfoDomain, InitSepaCause> {
    data class Param(val accountLabel: String?)
}
