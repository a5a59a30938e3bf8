/*
 * Signals the around-me panel opening and closing, with no arguments.
 */
package com.lansavo.ratp.listener;

public interface MenuLeftListener {

    public void onAroundMeOpened();

    public void onAroundMeClosed();
}
