/*
 * Holds a client request type string and three fixed PDF file names, one each for contract,
 * invoice and receipt, all private to this class.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import org.jetbrains.annotations.NotNull;

public final class NlpUserSubscriptionsRepositoryImplKt {
   @NotNull
   private static final String CLIENT_REQUEST_TYPE = "CLIENT_REQUEST";
   private static final String CONTRACT_PDF_FILE_NAME = "nlpContract.pdf";
   private static final String INVOICE_PDF_FILE_NAME = "nlpInvoice.pdf";
   private static final String RECEIPT_PDF_FILE_NAME = "nlpReceipt.pdf";
}
