/*
 * Holds private top-level constants for the customer service repository: a log tag, an attachment
 * version, an attachment folder name and a file part name.
 */
package fr.galrotec.library.tickets.data.customerservice.repository;

import org.jetbrains.annotations.NotNull;

public final class TicketsCustomerServiceRepositoryImplKt {
   @NotNull
   private static final String customerServiceLogTag = "[CustomerService]";
   private static final int attachmentVersion = 1;
   @NotNull
   private static final String attachmentFolderName = "tickets_attachment";
   @NotNull
   private static final String filePartName = "file";
}
