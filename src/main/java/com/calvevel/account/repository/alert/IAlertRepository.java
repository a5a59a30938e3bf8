/*
 * Declares a nullable list of alerts behind a setter and a getter; null may be both stored and
 * returned.
 */
package com.calvevel.account.repository.alert;

import com.calvevel.account.model.Alert;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface IAlertRepository {

    void setAlert(@Nullable List<Alert> object);

    @Nullable
    List<Alert> getAlert();
}
