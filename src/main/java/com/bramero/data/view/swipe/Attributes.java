/*
 * Defines the two swipe modes that the adapter switches between.
 */
package com.bramero.data.view.swipe;

class Attributes {

    public enum Mode{
        Single,Multiple
    }
}
