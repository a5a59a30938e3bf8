/*
 * Use case contract that takes a ticket error-report flow type in Params and yields a String; the
 * work lives in implementations.
 */
package fr.galrotec.domain.tickets.usecases.reportissue

import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetReportIssueDataUseCase : UseCaseWithParams<GetReportIssueDataUseCase.Params, String> {
    data class Params(val flowType: TicketsErrorReportType)
}
