/*
 * Builds a fixed sample of a user's contract list for use where real contract data is not fetched.
 * The single public method assembles one NlpUserContractDomain inside a one-element list and fills
 * its status, address and payment mean sub-objects with hard-coded values. Callers reach it
 * through the shared INSTANCE. Nothing is cached, so each call yields a new object graph.
 */
package fr.galrotec.library.tickets.data.nlp.utils;

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsAddressDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsPaymentMeanDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsPaymentMeanStatusDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsPaymentMeanTypeDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain;
import fr.galrotec.library.core.extension.TimeUtilXtensionsKt;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class NlpHelper {

  /**
   * The only instance of the helper; the private constructor keeps callers from making others, so
   * all access goes through this field.
   */
  @NotNull public static final NlpHelper INSTANCE = new NlpHelper();

  @NotNull
  public final NlpUserContractsDomain getNlpDomainUserContractInitializedMock() {
    return new NlpUserContractsDomain(CollectionsKt.listOf(new NlpUserContractDomain("NLplus", "1234", new NlpUserContractsStatusDomain(NlpUserContractsStatusStatusDomain.INITIALIZED, null, CollectionsKt.emptyList()), TimeUtilXtensionsKt.toInstant("2021-12-16T21:45:30.172+01:00"), TimeUtilXtensionsKt.toInstant("2021-12-16T21:45:30.172+01:00"), TimeUtilXtensionsKt.toInstant("2021-12-16T21:45:30.172+01:00"), TimeUtilXtensionsKt.toInstant("2021-12-16T21:45:30.172+01:00"), null, "1467402735", null, "Clark", "Kent", new NlpUserContractsAddressDomain("18 Avenue Des Paillettes", null, null, null, "Disney", "77000", "France"), new NlpUserContractsPaymentMeanDomain(123L, "MANDATE-a1ae1a3f-5d54-4696-ac1c-92385c80fc83", NlpUserContractsPaymentMeanTypeDomain.IBAN, "My SEPA Mandate", "FR843000XXXXXXXXXXXXXXX2D07", TimeUtilXtensionsKt.toInstant("2021-12-16T21:45:30.172+01:00"), TimeUtilXtensionsKt.toInstant("2021-12-16T21:45:30.172+01:00"), null, null, NlpUserContractsPaymentMeanStatusDomain.VERIFIED), TimeUtilXtensionsKt.toInstant("2019-08-24T14:15:22Z"), TimeUtilXtensionsKt.toInstant("2021-12-16T21:45:30.172+01:00"), null, null, CollectionsKt.emptyList(), NlpUserContractsLastSubscriptionStepReachedDomain.PAYER_INFO, TimeUtilXtensionsKt.toInstant("2021-12-16T20:45:30.172+01:00"), 100, null, null, null, 29360128, null)));
  }

  /**
   * Private so INSTANCE stays the only instance.
   */
  private NlpHelper() {
  }
}
