/*
 * Callback that gets source and target positions, as int arrays, for a drop.
 */
package com.lansavo.ratp.interfaces;

public interface DropListener {
    void onDrop(int[] from, int[] to);
}
