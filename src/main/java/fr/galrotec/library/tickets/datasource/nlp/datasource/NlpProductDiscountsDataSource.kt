/*
 * Fetches product discount details through version 1 of the generated Navigo Liberty Plus details
 * API. The caller supplies no header and no arguments.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource

import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketNavigoLibertyPlusDetailsApi
import javax.inject.Inject

class NlpProductDiscountsDataSource @Inject constructor(
    private val libertyPlusDetailsApi: TicketsGetTicketNavigoLibertyPlusDetailsApi,
) {
    suspend fun getProductDiscounts() = libertyPlusDetailsApi.getTicketNavigoLibertyPlusDetailsV1()
}
