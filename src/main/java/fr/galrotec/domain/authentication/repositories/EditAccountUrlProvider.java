/*
 * Supplies the non-null URL string where the user's account can be edited.
 */
package fr.galrotec.domain.authentication.repositories;

import org.jetbrains.annotations.NotNull;

public interface EditAccountUrlProvider {
    @NotNull
    String getEditUrl();
}
