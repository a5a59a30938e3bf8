/*
 * Contract for tracking which swipe rows are open by position, opening rows left or right, closing
 * them, and switching the manager's Attributes.Mode.
 */
package com.bramero.data.view.swipe;

import java.util.List;

interface SwipeItemManagerInterface {
    void openItemRight(int position);

    void openItemLeft(int position);

    void closeItem(int position);

    void closeAllExcept(SwipeLayout layout);

    void closeAllItems();

    List<Integer> getOpenItems();

    List<SwipeLayout> getOpenLayouts();

    void removeShownLayouts(SwipeLayout layout);

    boolean isOpen(int position);

    Attributes.Mode getMode();

    void setMode(Attributes.Mode mode);
}
