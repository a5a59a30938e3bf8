/*
 * Holds three integer bounds for a buy amount (minimum, maximum, step) as a Serializable model
 * that Gson fills from JSON keys of the same names. The fields have no links between them beyond
 * storage.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class Counter implements Serializable {
    @SerializedName("minBuyValue")
    private int minBuyValue;
    @SerializedName("maxBuyValue")
    private int maxBuyValue;
    @SerializedName("stepBuyValue")
    private int stepBuyValue;

    /**
     * The setters store values as given; nothing in this class keeps min at or below max, or the
     * step positive.
     */
    public final int getMaxBuyValue() {
        return maxBuyValue;
    }

    public final int getMinBuyValue() {
        return minBuyValue;
    }

    public final int getStepBuyValue() {
        return stepBuyValue;
    }

    public final void setMaxBuyValue(int value) {
        maxBuyValue = value;
    }

    public final void setMinBuyValue(int value) {
        minBuyValue = value;
    }

    public final void setStepBuyValue(int value) {
        stepBuyValue = value;
    }

    @Override
    @NotNull
    public String toString() {
        return "Counter(minBuyValue='" + minBuyValue + "', maxBuyValue='" + maxBuyValue + ", stepBuyValue='" + stepBuyValue + "')";
    }

    public final void traduct() {
    }

    public Counter(int initialMinBuyValue, int initialMaxBuyValue, int initialStepBuyValue) {
        minBuyValue = initialMinBuyValue;
        maxBuyValue = initialMaxBuyValue;
        stepBuyValue = initialStepBuyValue;
    }

    /**
     * All three values start at zero, so a Counter built with this constructor, or built by Gson
     * from JSON without a key, reports 0 for that key.
     */
    public Counter() {
        minBuyValue = 0;
        maxBuyValue = 0;
        stepBuyValue = 0;
    }
}
