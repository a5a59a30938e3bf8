package fr.galrotec.domain.tickets.usecases.nlp;

import org.jetbrains.annotations.NotNull;

/**
 * The ID is a String, so compare it with equals(), not == or as a number.
 */
public final class NlpVerifyHomeSubscriptionStatusUseCaseKt {
    /** Product identifier of the NLP subscription. */
    @NotNull
    public static final String NLP_PRODUCT_ID = "4097";
}
