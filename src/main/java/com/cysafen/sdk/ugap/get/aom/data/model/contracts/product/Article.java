/*
 * Holds an article code, a quantity and a map of Labels keyed by string. Each of these is
 * nullable, and Gson maps them to "articleCode", "quantity" and "labels". The nested Labels are
 * Serializable, so an Article can be stored with Java serialization together with its labels.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Article implements Serializable {

    @SerializedName("articleCode")
    @Nullable
    private String articleCode;
    /**
     * Boxed, so a missing JSON key or the no-arg constructor leaves it null.
     */
    @SerializedName("quantity")
    @Nullable
    private Integer quantity;
    @SerializedName("labels")
    @Nullable
    private Map<String, Labels> labels;

    /**
     * Leaves all three fields null until a setter or Gson fills them.
     */
    public Article() {
    }

    @Nullable
    public final String getArticleCode() {
        return this.articleCode;
    }

    @Nullable
    public final Map<String, Labels> getLabels() {
        return this.labels;
    }

    @Nullable
    public final Integer getQuantity() {
        return this.quantity;
    }

    public final void setArticleCode(@Nullable String articleCode) {
        this.articleCode = articleCode;
    }

    public final void setLabels(@Nullable Map<String, Labels> labels) {
        this.labels = labels;
    }

    public final void setQuantity(@Nullable Integer quantity) {
        this.quantity = quantity;
    }

    @NotNull
    public String toString() {
        String articleCode = this.articleCode;
        Integer quantity = this.quantity;
        Map labels = this.labels;
        // Null fields print as the text null, and labels uses the map's own toString; the prefix
        // printed is Articles.
        return "Articles(articleCode='" + articleCode + "', quantity='" + quantity + "', labels='" + labels + "')";
    }

    public Article(@Nullable String articleCode, int quantity, @Nullable Map<String, Labels> labels) {
        this();
        this.articleCode = articleCode;
        // The int argument is autoboxed, so this constructor never leaves quantity null.
        this.quantity = quantity;
        this.labels = labels;
    }
}
