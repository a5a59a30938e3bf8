/*
 * Fetches product discounts on the IO context and returns them as a Right only when the discount
 * list is non-empty. A repository failure and an empty list both become
 * NlpProductDiscountsUseCase.Cause.Error, so callers get a single failure type with a reason text.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.NlpProductsDiscountDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpProductDiscountsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nlp.model.NlpProductDiscountsResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpGetProductsDiscountRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpProductDiscountsUseCaseImpl @Inject constructor(
    private val repository: NlpGetProductsDiscountRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpProductDiscountsUseCase {
    override suspend fun invoke(): Either<NlpProductDiscountsUseCase.Cause, NlpProductsDiscountDomain> =
        withContext(coroutineContextProvider.io) {
            when (val products = repository.fetchProductDiscounts()) {
                is NlpProductDiscountsResult.Success -> {
                    // A successful fetch whose productsDiscount list is empty is still treated as
                    // a failure, so a Right always holds at least one product discount.
                    if (products.discounts.productsDiscount.isNotEmpty()) {
                        // Only the discounts object is returned; the Success wrapper is dropped.
                        products.discounts.right()
                    } else {
                        NlpProductDiscountsUseCase.Cause
                            .Error(
                                "nlp product discounts are empty",
                            ).left()
                    }
                }
                is NlpProductDiscountsResult.Error ->
                    NlpProductDiscountsUseCase.Cause
                        .Error(
                            products.reason,
                        ).left()
            }
        }
}
