package com.melrodex.nfclib.listener;

import com.melrodex.nfclib.response.MelrodexError;

/**
 * Told when the connection to the NFC agent app is made or lost, or fails.
 */
public interface MelrodexListener {
    /**
     * @param operationInProgress true when a cardlet operation started earlier is still running
     */
    void onMelrodexConnected(boolean operationInProgress);

    void onMelrodexDisconnected();

    void onMelrodexError(MelrodexError error);
}
