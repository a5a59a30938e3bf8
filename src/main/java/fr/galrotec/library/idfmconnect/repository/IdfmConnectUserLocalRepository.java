package fr.galrotec.library.idfmconnect.repository;

import fr.galrotec.domain.authentication.models.UserDomain;

import org.jetbrains.annotations.NotNull;

public interface IdfmConnectUserLocalRepository {

    /**
     * Declared as Object, so callers get no compile-time UserDomain type.
     */
    @NotNull
    Object getUser_d1pmJ48();

    void setUser(@NotNull UserDomain user);

    void invalidateUser();
}
