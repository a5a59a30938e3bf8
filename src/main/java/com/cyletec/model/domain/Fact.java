package com.cyletec.model.domain;

import androidx.annotation.NonNull;

/**
 * Implementations must return a non-null id.
 */
@Deprecated(forRemoval = true)
public interface Fact {

    /**
     * Returns the id of the fact.
     *
     * @return the id of the fact.
     */
    @NonNull
    String getId();
}
