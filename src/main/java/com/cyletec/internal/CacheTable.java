/*
 * Lists local cache tables, pairing each SQL table name with the SyncEntityType stored in it; one
 * type can back several tables, e.g. both journey tables map to JOURNEY.
 */
package com.cyletec.internal;

public enum CacheTable {
    BOOKMARKED_JOURNEY(SyncEntityType.JOURNEY, "bookmarked_journey"),
    CANDIDATE_JOURNEY(SyncEntityType.JOURNEY, "candidate_journey"),
    JOURNEY_INTENTS(SyncEntityType.JOURNEY_INTENT, "journey_intents"),
    @Deprecated(forRemoval = true) JOURNEY_INTENTS_WEEKDAYS(SyncEntityType.JOURNEY_INTENT,
            "journey_weekday_preferences"),
    @Deprecated(forRemoval = true)
    JOURNEY_INTENTS_WEEKENDS(SyncEntityType.JOURNEY_INTENT, "journey_weekend_preferences"),
    USER_PLACES(SyncEntityType.PLACE, "user_places"),
    @Deprecated(forRemoval = true) USER_STATE(SyncEntityType.USER_STATE_INFO, "user_state");

    private final String tableName;
    private final SyncEntityType type;

    CacheTable(SyncEntityType type, String tableName) {
        this.type = type;
        this.tableName = tableName;
    }

    /**
     * The name as written in SQL, e.g. user_places for USER_PLACES.
     */
    public String getTableName() {
        return tableName;
    }

    public SyncEntityType getType() {
        return type;
    }
}
