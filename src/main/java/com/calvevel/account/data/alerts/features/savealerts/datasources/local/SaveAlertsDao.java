/*
 * Declares writes of one alert or a list of alerts; under REPLACE, a row that conflicts with a
 * stored one overwrites it instead of failing the insert.
 */
package com.calvevel.account.data.alerts.features.savealerts.datasources.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.calvevel.account.domain.alerts.model.AlertDomain;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface SaveAlertsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAlerts(@NotNull List<AlertDomain> alerts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAlert(@NotNull AlertDomain alert);

}
