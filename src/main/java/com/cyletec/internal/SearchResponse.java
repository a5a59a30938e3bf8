/*
 * Holds one journey search answer as Jackson reads it: outbound, return and alternative journey
 * lists, a search id and expiry, fare provider and fare data, and a paging context. JSON keys
 * without a matching field are ignored. The getters return the stored lists themselves, so a
 * caller that changes a list changes this object.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.routing.AlternativeJourney;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Journey search answer as the transit API sends it; RoutingRepository turns it into a
 * RoutingResponse. Absent journey lists read as empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResponse {

    /**
     * The empty default holds only when the key is absent. A JSON null sets the field to null, so
     * callers can still get null here.
     */
    @JsonProperty("outboundJourneys")
    private List<VibeJourney> outboundJourneys = new ArrayList<>();

    @JsonProperty("returnJourneys")
    private List<VibeJourney> returnJourneys = new ArrayList<>();

    @JsonProperty("alternativeJourneys")
    private List<AlternativeJourney> alternativeJourneys = new ArrayList<>();

    /**
     * The scalar fields have no default and stay null when their key is missing.
     */
    @JsonProperty("searchId")
    private String searchId;

    @JsonProperty("searchExpiry")
    private Instant searchExpiry;

    @JsonProperty("fareProvider")
    private String fareProvider;

    @JsonProperty("fareData")
    private String fareData;

    @JsonProperty("pagingContext")
    private String pagingContext;

    public List<VibeJourney> getOutboundJourneys() {
        return outboundJourneys;
    }

    public List<VibeJourney> getReturnJourneys() {
        return returnJourneys;
    }

    public List<AlternativeJourney> getAlternativeJourneys() {
        return alternativeJourneys;
    }

    public String getSearchId() {
        return searchId;
    }

    public Instant getSearchExpiry() {
        return searchExpiry;
    }

    public String getFareProvider() {
        return fareProvider;
    }

    public String getFareData() {
        return fareData;
    }

    public String getPagingContext() {
        return pagingContext;
    }
}
