/*
 * Holds a query for transit_bookmark rows whose sync_status is not 'DELETED'; rows with a null
 * sync_status are excluded too, since NOT applied to a null comparison stays null.
 */
package fr.galrotec.library.database.user.dao;

import org.jetbrains.annotations.NotNull;

public final class TransitBookmarkDaoKt {
    @NotNull
    private final static String transitBookmarkQuery = "SELECT * FROM transit_bookmark WHERE NOT sync_status = 'DELETED'";
}
