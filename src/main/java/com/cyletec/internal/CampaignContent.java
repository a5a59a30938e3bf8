/*
 * Carries a nudge's content together with optional campaign and community identifiers. It is read
 * from JSON with unknown properties ignored and the content property marked required.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class CampaignContent {

    /**
     * Shared default built by the private constructor: empty campaign id, no community id and the
     * empty nudge content.
     */
    @NonNull public static final CampaignContent EMPTY = new CampaignContent();

    @JsonProperty("campaignId")
    @Nullable private final String campaignId;

    @JsonProperty("communityId")
    @Nullable
    private final String communityId;

    @JsonProperty(value = "content", required = true)
    @NonNull
    private final NudgeContent content;

    public CampaignContent(
            @Nullable String campaignId,
            @Nullable String communityId,
            @NonNull NudgeContent content) {
        this.campaignId = campaignId;
        this.communityId = communityId;
        this.content = content;
    }

    /**
     * Used for EMPTY. Its campaign id is an empty string while its community id is null, so checks
     * for absence must handle both forms.
     */
    private CampaignContent() {
        this("", null, NudgeContent.EMPTY);
    }

    @Nullable
    public String getCampaignId() {
        return campaignId;
    }

    @Nullable
    public String getCommunityId() {
        return communityId;
    }

    @NonNull
    public NudgeContent getContent() {
        return content;
    }
}
