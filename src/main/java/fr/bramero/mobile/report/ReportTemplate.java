/*
 * Maps a line code to the network and mode labels written into a report, using a fixed table built
 * once when the class loads. getTemplateFromLine scans the table in order and returns the first
 * entry whose name equals the line's code exactly and case-sensitively, so "t1" finds nothing. A
 * null line, a null code or an unknown code gives null, and the presenter then leaves the model's
 * labels unchanged.
 */
package fr.bramero.mobile.report;

import com.lansavo.ratp.bo.Line;

class ReportTemplate {

    /**
     * This field is used only as the key compared with the line's code.
     */
    private String name;
    public String network;
    public String mode;
    private static final String NETWORK_METRO ="1R - Métro";
    private static final String NETWORK_RER ="2R - RER";
    private static final String NETWORK_TRAMWAY ="3R - Tramway";
    private static ReportTemplate[] allTypes = {
            new ReportTemplate("A", NETWORK_RER, "RER : 1R - RER A"),
            new ReportTemplate("B", NETWORK_RER, "RER : 2R - RER B"),
            new ReportTemplate("T1", NETWORK_TRAMWAY, "Tramway : 1T - T1"),
            new ReportTemplate("T2", NETWORK_TRAMWAY, "Tramway : 2T - T2"),
            new ReportTemplate("T3a", NETWORK_TRAMWAY, "Tramway : 3T - T3a"),
            new ReportTemplate("T3b", NETWORK_TRAMWAY, "Tramway : 4T - T3b"),
            new ReportTemplate("T5", NETWORK_TRAMWAY, "Tramway : 5T - T5"),
            new ReportTemplate("T6", NETWORK_TRAMWAY, "Tramway : 6T - T6"),
            new ReportTemplate("T7", NETWORK_TRAMWAY, "Tramway : 7T - T7"),
            new ReportTemplate("T8", NETWORK_TRAMWAY, "Tramway : 8T - T8"),
            new ReportTemplate("1", NETWORK_METRO, "Métro: 1M - Ligne 1"),
            new ReportTemplate("2", NETWORK_METRO, "Métro: 2M - Ligne 2"),
            new ReportTemplate("3", NETWORK_METRO, "Métro: 3M - Ligne 3"),
            new ReportTemplate("3b", NETWORK_METRO, "Métro: 3M - Ligne 3"),
            new ReportTemplate("4", NETWORK_METRO, "Métro: 4M - Ligne 4"),
            new ReportTemplate("5", NETWORK_METRO, "Métro: 5M - Ligne 5"),
            new ReportTemplate("6", NETWORK_METRO, "Métro: 6M - Ligne 6"),
            new ReportTemplate("7", NETWORK_METRO, "Métro: 7M - Ligne 7"),
            new ReportTemplate("7b", NETWORK_METRO, "Métro: 7M - Ligne 7"),
            new ReportTemplate("8", NETWORK_METRO, "Métro: 8M - Ligne 8"),
            new ReportTemplate("9", NETWORK_METRO, "Métro: 9M - Ligne 9"),
            new ReportTemplate("10", NETWORK_METRO, "Métro: 10M - Ligne 10"),
            new ReportTemplate("11", NETWORK_METRO, "Métro: 11M - Ligne 11"),
            new ReportTemplate("12", NETWORK_METRO, "Métro: 12M - Ligne 12"),
            new ReportTemplate("13", NETWORK_METRO, "Métro: 13M - Ligne 13"),
            new ReportTemplate("14", NETWORK_METRO, "Métro: 14M - Ligne 14")
    };

    public ReportTemplate(String name, String network, String mode ) {
        this.name = name;
        this.network = network;
        this.mode = mode;
    }

    public static ReportTemplate getTemplateFromLine(Line line) {
        if (line != null)
        for (ReportTemplate type: allTypes) {
            // The comparison calls equals on the table's name, so a null code matches nothing
            // instead of throwing.
            if (type.name.equals(line.getCode()))
                return type;
        }
        return null;
    }
}
