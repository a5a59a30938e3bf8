/*
 * Room data-access interface that removes alert rows, either one by primary key or all at once.
 */
package com.calvevel.account.data.alerts.features.deletealerts.datasources.local;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;

@Dao
public interface DeleteAlertsDao {
   @Query("DELETE FROM alertdomain WHERE id = :id")
   void deleteAlert(@NotNull String id);

   @Query("DELETE FROM alertdomain")
   void deleteAllAlert();
}
