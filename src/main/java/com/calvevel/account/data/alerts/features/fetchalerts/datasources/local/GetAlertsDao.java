/*
 * Declares the read queries on the alertdomain table. They return one alert looked up by id, every
 * alert as a one-off list, or every alert as a Flow that emits again when the table changes.
 */
package com.calvevel.account.data.alerts.features.fetchalerts.datasources.local;

import androidx.room.Dao;
import androidx.room.Query;

import com.calvevel.account.domain.alerts.model.AlertDomain;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface GetAlertsDao {
    @Query("SELECT * FROM alertdomain WHERE id = :id")
    @Nullable
    AlertDomain getAlert(@NotNull String id);

    @Query("SELECT * FROM alertdomain")
    @Nullable
    List<AlertDomain> getAlerts();

    @Query("SELECT * FROM alertdomain")
    @NotNull
    Flow<List<AlertDomain>> getAlertsFlow();
}
