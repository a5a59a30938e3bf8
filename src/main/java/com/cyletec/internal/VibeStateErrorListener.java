/*
 * Callback pair told when a VibeStateError appears and when it clears.
 */
package com.cyletec.internal;

import com.cyletec.model.api.VibeStateError;

public interface VibeStateErrorListener {

    void onVibeStateError(VibeStateError err);

    void onVibeStateErrorRecovered(VibeStateError err);
}
