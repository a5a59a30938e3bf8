/*
 * A scored list of feed items identified by an id. It is built by Jackson through the no-argument
 * constructor or directly through the public constructor. The items are copied on construction and
 * read through an unmodifiable view.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * A list of feed items with an overall score.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class ScoredFeed {
    @JsonProperty("feedItems")
    private final List<Vibe> feedItems = new ArrayList<>();

    @JsonProperty(value = "id", required = true)
    private final String id;

    @JsonProperty("score")
    private final double score;

    @JsonProperty("lastUpdated")
    private final long lastUpdated;

    /**
     * Private constructor in support of the annotation-driven deserializing.
     */
    private ScoredFeed() {
        // These placeholder values are replaced by Jackson with the JSON values. The null list
        // leaves feedItems empty rather than null.
        this("", 0.0, 0L, null);
    }

    public String getId() {
        return id;
    }

    /**
     * Returns an unmodifiable view of the feed items.
     */
    public List<Vibe> getFeedItems() {
        return Collections.unmodifiableList(feedItems);
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public double getScore() {
        return score;
    }


    public ScoredFeed(final String id, final double score, final long lastUpdated,
            final List<Vibe> feedItems) {
        this.id = id;
        this.score = score;
        this.lastUpdated = lastUpdated;
        // A null item list gives an empty feed. The copy keeps later changes to the caller's list
        // out of this object.
        if (feedItems != null) {
            this.feedItems.addAll(feedItems);
        }
    }
}
