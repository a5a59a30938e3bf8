/*
 * Carries the details of one purchase as a JSON object whose fields map by name; NON_DEFAULT
 * leaves null fields out of the output. The builder collects optional values and build passes them
 * all to the public constructor, so anything never set stays null. Two-argument builder methods
 * set their extra field and then delegate to the one-argument form.
 */
package com.cyletec.model.domain.campaign;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Purchase metric request
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class PurchaseMetricRequest {

  @JsonProperty("amount")
  private final Double amount;
  @JsonProperty("currency")
  private final String currency;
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
  @JsonProperty("comment")
  private final String comment;

  /**
   * No-argument form for Jackson, starting with every field null.
   */
  private PurchaseMetricRequest() {
    this(null, null, null, null, null, null, null, null);
  }

  public Double getAmount() {
    return amount;
  }

  public String getComment() {
    return comment;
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

  public PurchaseMetricRequest(Double amount, String currency, String transactionId, String itemId,
    String itemDescription, String itemCategory, String itemSubCategory, String comment) {
    this.amount = amount;
    this.currency = currency;
    this.transactionId = transactionId;
    this.itemId = itemId;
    this.itemDescription = itemDescription;
    this.itemCategory = itemCategory;
    this.itemSubCategory = itemSubCategory;
    this.comment = comment;
  }

  public static class Builder {

    private Double amount;
    private String currency;
    private String transactionId;
    private String itemId;
    private String itemDescription;
    private String itemCategory;
    private String itemSubCategory;
    private String comment;

    public PurchaseMetricRequest build() {
      return new PurchaseMetricRequest(this.amount, this.currency, this.transactionId, this.itemId,
                                       this.itemDescription, this.itemCategory,
                                       this.itemSubCategory, this.comment);
    }

    /**
     * The primitive is boxed into Double; if this is never called the amount stays null and is
     * left out of the JSON.
     */
    public Builder withAmount(double amount) {
      this.amount = amount;
      return this;
    }

    /**
     * A later one-argument call keeps the currency: withAmount(9.5, "EUR").withAmount(12) gives 12
     * with EUR.
     */
    public Builder withAmount(double amount, String currency) {
      this.currency = currency;
      return withAmount(amount);
    }

    public Builder withCategory(String category) {
      this.itemCategory = category;
      return this;
    }

    /**
     * Like withAmount, a later one-argument call keeps the subcategory set here.
     */
    public Builder withCategory(String category, String subCategory) {
      this.itemSubCategory = subCategory;
      return withCategory(category);
    }

    public Builder withComment(String comment) {
      this.comment = comment;
      return this;
    }

    public Builder withItem(String id) {
      this.itemId = id;
      return this;
    }

    /**
     * A later withItem(id) keeps the description set here.
     */
    public Builder withItem(String id, String description) {
      this.itemDescription = description;
      return withItem(id);
    }

    public Builder withTransactionId(String transactionId) {
      this.transactionId = transactionId;
      return this;
    }
  }
}
