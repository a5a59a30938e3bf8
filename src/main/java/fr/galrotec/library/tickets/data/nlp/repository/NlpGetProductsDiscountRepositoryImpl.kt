package fr.galrotec.library.tickets.data.nlp.repository

import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.isResponseBodyValid
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.data.nlp.mapper.toDomain
import fr.galrotec.library.tickets.data.nlp.model.NlpProductDiscountsResult
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpProductDiscountsDataSource

import javax.inject.Inject

/**
 *
 * @property productDiscountsDataSource the data source to get the NLP products discounts
 */
internal class NlpGetProductsDiscountRepositoryImpl @Inject constructor(
    private val productDiscountsDataSource: NlpProductDiscountsDataSource,
) : NlpGetProductsDiscountRepository {

    override suspend fun fetchProductDiscounts(): NlpProductDiscountsResult {
        val discountsFromBFF =
            productDiscountsDataSource.getProductDiscounts()


        return when (discountsFromBFF) {
            is ApiResult.Failure -> {
                // The fixed call name tags the log entry so that this failure can be told apart
                // from other back-end calls.
                TicketsErrorLogger.logBffError(
                    "TicketsBffGetProductDiscounts",
                    discountsFromBFF.exception,
                )
                // A null exception message is replaced with a fixed text, so the Error always
                // carries a readable string.
                NlpProductDiscountsResult.Error(discountsFromBFF.exception.message ?: "No error message from BFF")
            }

            is ApiResult.Response -> {
                // discountData is null whenever isResponseBodyValid returns null, and the result
                // is then Error with the fixed empty-data message.
                val discountData = discountsFromBFF.isResponseBodyValid()?.toDomain()
                discountData
                    ?.let {
                        NlpProductDiscountsResult.Success(it)
                    }
                    ?: NlpProductDiscountsResult.Error("Empty BFF nlp product discounts")
            }

        }
    }
}
