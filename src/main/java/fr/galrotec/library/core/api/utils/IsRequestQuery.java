package fr.galrotec.library.core.api.utils;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers render themselves as a request query string, which is never null.
 */
public interface IsRequestQuery {
    /**
     * Get the string format of the request
     *
     * @return the string format of the request
     */
    @NotNull
    String requestQueryToString();
}
