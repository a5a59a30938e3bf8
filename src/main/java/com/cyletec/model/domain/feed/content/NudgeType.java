package com.cyletec.model.domain.feed.content;

/**
 * Kind of a nudge.
 */
public enum NudgeType {
    INFO,
    OFFER,
    UNKNOWN
}
