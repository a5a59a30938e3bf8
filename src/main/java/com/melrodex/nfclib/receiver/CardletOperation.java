package com.melrodex.nfclib.receiver;

/**
 * Cardlet operations the NFC agent runs on request (requestInstall, requestUpgrade,
 * requestDelete); the name travels in the agent's broadcasts.
 */
public enum CardletOperation {
    INSTALL,
    UPGRADE,
    DELETE
}
