/*
 * Holds string constants that pair a package name with a display name for the HCE and ESE ticket
 * apps.
 */
package fr.galrotec.domain.tickets.utils;

import org.jetbrains.annotations.NotNull;

public final class TicketsConstantsKt {

    // region -------HCE--------
    @NotNull
    public static final String HCE_APP_PACKAGE_NAME = "com.worldline.wallet";
    @NotNull
    public static final String HCE_APP_NAME = "Mes Tickets Navigo";
    // endregion -------HCE--------

    // region -------ESE--------
    @NotNull
    public static final String ESE_APP_PACKAGE_NAME = "com.melrodex.nfcagent";
    /**
     * Each app's package name and display name sit together in one region and are meant to be read
     * as a pair.
     */
    @NotNull
    public static final String ESE_APP_NAME = "Ticket Sans Contact";
    // endregion -------ESE--------
}
