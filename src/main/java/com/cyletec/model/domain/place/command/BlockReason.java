package com.cyletec.model.domain.place.command;

/**
 * Why a place is blocked.
 */
public enum BlockReason {
    SYSTEM_UNSPECIFIED
}
