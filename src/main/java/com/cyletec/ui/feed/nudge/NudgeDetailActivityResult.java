package com.cyletec.ui.feed.nudge;

/**
 * A set of keys for communication between a nudge detail activity and its starting activity via
 * intent extras and the activity result code.
 *
 * <p>{@link #RESULT_FAILED_TO_LOAD} is the result code for a nudge that could not be loaded, in
 * which case {@link #EXTRA_ERROR_DESCRIPTION} holds the error.</p>
 */
@Deprecated(forRemoval = true)
public final class NudgeDetailActivityResult {
    /**
     * Every extra key is namespaced by the fully qualified class name plus a dot, so the error key
     * reads "com.cyletec.ui.feed.nudge.NudgeDetailActivityResult.error". Renaming or moving this
     * class changes every key, and the sender and the receiver must both build keys from this
     * class.
     */
    private static final String prefix = NudgeDetailActivityResult.class.getName() + ".";

    /**
     * Result code for the case that the nudge failed to load.
     */
    public static final int RESULT_FAILED_TO_LOAD = 666;
    /**
     * Indicates whether the user subscribed to the community behind the opened Nudge.
     */
    public static final String EXTRA_DID_SUBSCRIBE_TO_COMMUNITY = prefix + "didSubscribeToCommunity";
    /**
     * Indicates whether the user unsubscribed from the community behind the opened Nudge.
     */
    public static final String EXTRA_DID_UNSUBSCRIBE_FROM_COMMUNITY = prefix + "didUnsubscribeFromCommunity";
    /**
     * Indicates whether the user selected a journey.
     */
    public static final String EXTRA_DID_SELECT_JOURNEY = prefix + "didSelectJourney";
    /**
     * Indicates whether the user requested a new journey.
     */
    public static final String EXTRA_DID_REQUEST_NEW_JOURNEY = prefix + "didRequestNewJourney";
    /**
     * Contains the error description in case the activity result code is
     * {@link #RESULT_FAILED_TO_LOAD}.
     */
    public static final String EXTRA_ERROR_DESCRIPTION = prefix + "error";

    /**
     * The class only holds constants and is never instantiated.
     */
    private NudgeDetailActivityResult() {
        // NOP
    }
}
