/*
 * Holds two private string constants that name analytics events, one for a click and one for a
 * forced logout.
 */
package fr.galrotec.feature.account.management.tracker;

import org.jetbrains.annotations.NotNull;

public final class AccountAuthenticationTrackerKt {
    @NotNull
    private static final String CLICK_EVENT = "clic";
    @NotNull
    private static final String FORCED_LOGOUT_EVENT = "deconnexion_forcee";
}
