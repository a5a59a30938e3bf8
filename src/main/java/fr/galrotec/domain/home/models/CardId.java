/*
 * Holds home card identifier string constants; because the constructor is private, INSTANCE is the
 * only object of this class, and callers reach the constants statically or through it.
 */
package fr.galrotec.domain.home.models;

import org.jetbrains.annotations.NotNull;

public final class CardId {

    @NotNull
    public static final String ID_REMOTE_INFO = "home_communication_card";

    // Clean up purpose only
    @Deprecated
    @NotNull
    public static final String ID_REMOTE_TICKETING_REMINDER = "id_remote_ticketing_reminder";

    @NotNull
    public static final CardId INSTANCE = new CardId();

    @NotNull
    public static final String NO_ID = "NO_ID";

    private CardId() {
    }
}
