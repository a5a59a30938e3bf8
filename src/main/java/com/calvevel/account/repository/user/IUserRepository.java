/*
 * Declares a single nullable User behind a setter and a getter, with null allowed.
 */
package com.calvevel.account.repository.user;

import com.calvevel.account.model.User;

import org.jetbrains.annotations.Nullable;

public interface IUserRepository {

    void setUser(@Nullable User object);

    @Nullable
    User getUser();

}
