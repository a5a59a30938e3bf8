/*
 * Holds one private int constant, VIEW_TYPE_TICKET, with the value 2.
 */
package fr.galrotec.feature.tickets.purchase.ui;

public final class TicketsContractAdapterKt {
    private static final int VIEW_TYPE_TICKET = 2;
}
