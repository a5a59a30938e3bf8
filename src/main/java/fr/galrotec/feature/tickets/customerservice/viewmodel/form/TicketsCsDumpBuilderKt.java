/*
 * Turns a SourceTypeDomain into the label written for it. SIM, HCE and ESE get fixed strings, with
 * SIM reported as "UICC", and any other value falls back to its enum name.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;

public final class TicketsCsDumpBuilderKt {
    static final String SIM = "UICC";
    static final String ESE = "ESE";
    static final String HCE = "HCE";

    /**
     * Used to convert as a string message, the sim, hce, ese contact element
     */
    static final String sourceTypeLabel(SourceTypeDomain sourceType) {
        // A null argument throws NullPointerException when this switch runs.
        switch (sourceType) {
            case SIM: {
                return TicketsCsDumpBuilderKt.SIM;
            }
            case HCE: {
                return TicketsCsDumpBuilderKt.HCE;
            }
            case ESE: {
                return TicketsCsDumpBuilderKt.ESE;
            }
            default: {
                return sourceType.toString();
            }
        }
    }
}
