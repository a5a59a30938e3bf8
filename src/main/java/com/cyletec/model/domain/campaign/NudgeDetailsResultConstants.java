package com.cyletec.model.domain.campaign;

/**
 * Values a nudge details screen hands back to the screen that opened it.
 */
public final class NudgeDetailsResultConstants {

    /**
     * Why nudge details could not be shown. The result carries the ordinal, so the order is fixed.
     */
    public enum NudgeDetailsErrorReason {
        FAILED_TO_LOAD,
        FAILED_TO_DISPLAY
    }

    private NudgeDetailsResultConstants() {
    }
}
