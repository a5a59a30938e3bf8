/*
 * Declares the swipe-state operations of an item manager: mode, opening and closing rows by
 * position, and querying or trimming open rows and layouts.
 */
package com.lansavo.ratp.views.swipe;

import java.util.List;

interface SwipeItemManagerInterface {
    void setMode(Attributes.Mode mode);

    void closeAllExcept(SwipeLayout layout);

    void closeAllItems();

    List<Integer> getOpenItems();

    List<SwipeLayout> getOpenLayouts();

    void removeShownLayouts(SwipeLayout layout);

    boolean isOpen(int position);

    Attributes.Mode getMode();

    void openItemLeft(int position);

    void openItemRight(int position);

    void closeItem(int position);
}
