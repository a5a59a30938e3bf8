/*
 * Declares a suspending fetch of product discounts that takes no input beyond its Continuation.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import fr.galrotec.library.tickets.data.nlp.model.NlpProductDiscountsResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NlpGetProductsDiscountRepository {

    /**
     * The Object returned is either the NlpProductDiscountsResult or the suspension marker. No
     * argument picks a user or source, so the implementation decides what is fetched.
     */
    Object fetchProductDiscounts(@NotNull Continuation<? super NlpProductDiscountsResult> $completion);

}
