/*
 * Shared string constant naming the key for the IDFM edit account URL.
 */
package fr.galrotec.feature.tickets.account.ui;

import org.jetbrains.annotations.NotNull;

public final class RedirectEditAccountActivityKt {
   @NotNull
   public static final String IDFM_EDIT_ACCOUNT_URL_KEY = "idfm_edit_account_url_key";
}
