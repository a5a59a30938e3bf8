/*
 * Room migration from schema 80 to 81 that drops four tables and deletes the synced row for
 * journey intent bookmarks.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration80To81 extends Migration {

	public Migration80To81() {
		super(80, 81);
	}

	@Override
	public void migrate(final @NonNull SupportSQLiteDatabase db) {
		SqlExecutor.execute(
				db,
				"DROP TABLE `nudge_item`",
				"DROP TABLE `feed_item`",
				"DROP TABLE `feed_group`",
				"DROP TABLE `journey_intent_bookmark`"
		);

		// Clears the sync record that belongs to the dropped bookmark table.
		db.execSQL("DELETE FROM `synced` WHERE data = 'journey_intent_bookmarks'");
	}
}
