package com.cyletec.model.api.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import net.jcip.annotations.Immutable;

/**
 * The result of a user check
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCheckResult {

    /**
     * The JSON key userExists fills exists, and deviceChange fills changed. Unknown keys are
     * ignored.
     */
    @SerializedName("userExists")
    @JsonProperty("userExists")
    private final boolean exists;

    @SerializedName("deviceChange")
    @JsonProperty("deviceChange")
    private final boolean changed;

    /**
     * Used when deserializing without a creator. Both flags start false, so a missing JSON key
     * reads as false.
     */
    private UserCheckResult() {
        this(false, false);
    }

    /**
     * Create a user check result indicating the user existence and a device change.
     *
     * @param exists  indicating whether the user exists
     * @param changed indicating whether a different device was previously linked
     */
    public UserCheckResult(boolean exists, boolean changed){
        this.exists = exists;
        this.changed = changed;
    }

    /**
     * @return {@code true} if device is changed, {@code false} otherwise
     */
    public boolean deviceChanged() {
        return changed;
    }

    /**
     * @return {@code true} if the user exists, {@code false} otherwise
     */
    public boolean userExists() {
        return exists;
    }
}
