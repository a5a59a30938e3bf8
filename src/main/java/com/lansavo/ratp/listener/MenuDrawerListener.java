/*
 * Signals the menu opening and closing, with no arguments.
 */
package com.lansavo.ratp.listener;

public interface MenuDrawerListener {

    public void onOpenMenu();

    public void onCloseMenu();
}
