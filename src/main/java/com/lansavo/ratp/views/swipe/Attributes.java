package com.lansavo.ratp.views.swipe;

/**
 * Any attributes added to swipe layout.
 */
class Attributes {
    /**
     * Chosen by setMultipleSwipesEnabled: Multiple when enabled, Single otherwise.
     */
    public enum Mode {
        Single, Multiple
    }

}
