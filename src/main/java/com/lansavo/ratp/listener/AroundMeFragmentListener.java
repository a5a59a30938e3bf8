/*
 * Single no-argument callback signalled on the around-me fragment's destruction.
 */
package com.lansavo.ratp.listener;

public interface AroundMeFragmentListener {
    public void onAroundMeFragmentDestroy();
}
