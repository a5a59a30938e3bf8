/*
 * A purchase metric carrying currency, amount, transaction and item details, built either from a
 * PurchaseMetricRequest or from explicit values and always tagged with the PURCHASE event type.
 * Jackson maps each field under its own name, ignores unknown JSON properties on reading and
 * leaves out null or empty values on writing.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.campaign.PurchaseMetricRequest;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_EMPTY omits null fields and empty strings, so a purchase with no item category produces no
 * itemCategory key at all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class PurchaseEvent extends Metric {
    @JsonProperty("currency")
    private final String currency;
    @JsonProperty("amount")
    private final Double amount;
    @JsonProperty("transactionId")
    private final String transactionId;
    @JsonProperty("itemId")
    private final String itemId;
    @JsonProperty("itemDescription")
    private final String itemDescription;
    @JsonProperty("itemCategory")
    private final String itemCategory;
    @JsonProperty("itemSubCategory")
    private final String itemSubCategory;

    /**
     * A no-argument constructor that Jackson can use to create an instance before filling its
     * fields, and every value starts out null.
     */
    private PurchaseEvent() {
        this(null, null, null, null, null, null, null, null);
    }

    public PurchaseEvent(PurchaseMetricRequest metricRequest) {
        // The request's comment is passed as the value argument, followed by the purchase fields
        // in the same order as the full constructor.
        this(
                metricRequest.getComment(),
                metricRequest.getCurrency(),
                metricRequest.getAmount(),
                metricRequest.getTransactionId(),
                metricRequest.getItemId(),
                metricRequest.getItemDescription(),
                metricRequest.getItemCategory(),
                metricRequest.getItemSubCategory());
    }

    public PurchaseEvent(
            String value,
            String currency,
            Double amount,
            String transactionId,
            String itemId,
            String itemDescription,
            String itemCategory,
            String itemSubCategory) {
        // The event type is fixed here, so every constructor path yields a PURCHASE metric.
        super(EventType2.PURCHASE, value);
        this.currency = currency;
        this.amount = amount;
        this.transactionId = transactionId;
        this.itemId = itemId;
        this.itemDescription = itemDescription;
        this.itemCategory = itemCategory;
        this.itemSubCategory = itemSubCategory;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemSubCategory() {
        return itemSubCategory;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
