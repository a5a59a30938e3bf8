package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * A card's template versioned type together with its details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class CardTemplate {

    /**
     * Shared placeholder with an empty type string and empty content.
     */
    public static final CardTemplate EMPTY = new CardTemplate("", CampaignContent.EMPTY);

    /**
     * Both properties are required, so a payload missing either fails deserialization. Unknown
     * properties are ignored.
     */
    @JsonCreator
    public CardTemplate(@JsonProperty(required = true, value = "templateVersionedType") final String templateVersionedType,
                        @JsonProperty(required = true, value = "details") final CampaignContent details) {
        this.templateVersionedType = templateVersionedType;
        this.details = details;
    }

    public CampaignContent getDetails() {
        return details;
    }

    public String getTemplateVersionedType() {
        return templateVersionedType;
    }

    // Versioned type of the card details
    private final String templateVersionedType;

    // Card details represented as a {@link CampaignContent}
    private final CampaignContent details;
}
