/*
 * Contract for a source of the cookie policy URL, which is never null.
 */
package fr.galrotec.library.privacy.data.repository;

import org.jetbrains.annotations.NotNull;

public interface PrivacyConfigRepository {
    @NotNull
    String getCookiePolicyUrl();
}
