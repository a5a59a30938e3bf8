/*
 * Callback that is passed the int-array position of an item to remove.
 */
package com.lansavo.ratp.interfaces;

public interface RemoveListener {
    void onRemove(int[] position);
}
