/*
 * Holds one integer technology priority that Gson maps to the JSON key "technologyPriority" and
 * that also goes through Java serialization.
 */
package com.cysafen.sdk.ugap.get.aom.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class Eligibility implements Serializable {

    /**
     * Starts at 2. When Gson builds this through the no-arg constructor and the key is absent, the
     * value stays 2.
     */
    @SerializedName("technologyPriority")
    private int technologyPriority = 2;

    public Eligibility() {
    }

    public final int getTechnologyPriority() {
        return this.technologyPriority;
    }

    public final void setTechnologyPriority(int technologyPriority) {
        this.technologyPriority = technologyPriority;
    }

    @Override
    @NotNull
    public String toString() {
        return "Eligibility(technologyPriority='" + this.technologyPriority + "')";
    }

    public Eligibility(int technologyPriority) {
        // Calling this() first runs the field initializer, so 2 is set before the argument
        // replaces it.
        this();
        this.technologyPriority = technologyPriority;
    }
}
