/*
 * Holds one private constant, ITEM_VIEW_TYPE, fixed at 1.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

public final class MicromobilityProvidersAdapterKt {
    private static final int ITEM_VIEW_TYPE = 1;
}
