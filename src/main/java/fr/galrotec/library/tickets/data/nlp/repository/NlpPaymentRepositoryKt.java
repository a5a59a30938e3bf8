/*
 * Holds three path templates for validating a SEPA payment means; they differ only in the last
 * segment of their redirect target.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import org.jetbrains.annotations.NotNull;

public final class NlpPaymentRepositoryKt {
   /**
    * Each template has exactly one %s, in the users segment. String.format therefore needs at
    * least one argument, and throws if given none.
    */
   @NotNull
   public static final String NLP_SUBSCRIPTION_RETURN_OK_URL = "/mobility-account/users/%s/payment-means/validate-sepa?redirect=https://app.example/sepa/ok";
   @NotNull
   public static final String NLP_SUBSCRIPTION_RETURN_KO_URL = "/mobility-account/users/%s/payment-means/validate-sepa?redirect=https://app.example/sepa/ko";
   @NotNull
   public static final String NLP_SUBSCRIPTION_CANCEL_URL = "/mobility-account/users/%s/payment-means/validate-sepa?redirect=https://app.example/sepa/cancel";
}
