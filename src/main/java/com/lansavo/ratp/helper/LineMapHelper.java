/*
 * Builds a plan image URL for a transit line from its group id and code. It starts from a base
 * address, adds a path segment chosen by the group, and ends with a ".png" suffix; for group 5 the
 * segment depends on whether the code is numeric, a known named code, or contains digits. The
 * single static method keeps no state, and groups with no branch or codes starting with "COP21-"
 * give null instead of a URL.
 */
package com.lansavo.ratp.helper;

import com.lansavo.ratp.bo.Line;

public class LineMapHelper {

    private static final String BASE_PDF_URL = "http://www.bramero.fr/informer/picts/plans/pdf/";

    //Partie commune des URL pour les plans des différents types de lignes
    private static final String RESEAUX_PART = "reseaux/";
    private static final String BUS_BANLIEUE_PART = "bus_banlieue/";
    /**
     * Unlike the other parts this one has no trailing slash, so each use appends its own leading
     * "/" before the name.
     */
    private static final String BUS_SPECIAUX_PART = "bus_speciaux";
    private static final String BUS_PARIS_PART = "bus_paris/";
    private static final String NOCTILIEN_PART = "noctilien/";

    /**
     * Renvoie le plan d'une ligne a partir d'une ligne
     * @param line la ligne
     * @return l'URL du plan sous forme de String
     */
    public static String getLineMap(Line line) {
        // Stays null unless the switch reaches the suffix step; the early returns hand back this
        // null.
        String url = null;
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(BASE_PDF_URL);
        // Group ids 1, 2, 4, 5 and 6 have branches; any other id, including 3, ends in the default
        // and returns null.
        switch (line.getGroupOfLines().getId()) {
            case 1:
                // Code "Orv" goes to the special-bus folder; other group-1 codes become "m" plus
                // the lowercased code, e.g. "3b" gives reseaux/m3b.
                if (line.getCode().equals("Orv")) {                             //Cas des lignes Orlyval
                    urlBuilder.append(BUS_SPECIAUX_PART).append("/Orlyval");
                } else {                                                        //Toutes les autres lignes de métro
                    urlBuilder.append(RESEAUX_PART).append("m").append(line.getCode().toLowerCase());
                }
                break;
            case 2:
                // e.g. code "A" gives reseaux/rer_a.
                urlBuilder.append(RESEAUX_PART).append("rer_").append(line.getCode().toLowerCase());
                break;
            case 4:
                urlBuilder.append(RESEAUX_PART).append(line.getCode().toLowerCase());
                break;
            case 5:
                try {
                    // Numeric codes pick a folder by hundreds: code / 100 truncates, so "63" gives
                    // unit 0 and the bus_paris/ folder, while "172" gives unit 1, keyDir 100 and
                    // bus_banlieue/100/.
                    int code = Integer.parseInt(line.getCode());             //Si le code de la ligne est un int => bus de la RATP
                    int unit = code / 100;
                    if (unit <= 0) {                                         //Test pour les 50 ou 60
                        urlBuilder.append(BUS_PARIS_PART);
                    } else {                                                 //Toutes les autres lignes
                        int keyDir = unit * 100;
                        urlBuilder.append(BUS_BANLIEUE_PART).append(keyDir).append("/");
                    }
                    // The original code string is appended, so "172" ends as bus_banlieue/100/172;
                    // lowercasing only changes codes that contain letters.
                    urlBuilder.append(line.getCode().toLowerCase());
                } catch (Exception e) {
                    if (line.getCode().equals("Tvm")) {                 //Cas du TVM
                        urlBuilder.append(RESEAUX_PART).append("tvm");
                    } else if (line.getCode().equals("V1")) {
                        // The V1 to V7 codes map to fixed numbered plans inside the 500 folder
                        // rather than to a file named after the code.
                        urlBuilder.append(BUS_BANLIEUE_PART).append("500/542");
                    } else if (line.getCode().equals("V2")) {
                        urlBuilder.append(BUS_BANLIEUE_PART).append("500/583");
                    } else if (line.getCode().equals("V3")) {
                        urlBuilder.append(BUS_BANLIEUE_PART).append("500/581");
                    } else if (line.getCode().equals("V4")) {
                        urlBuilder.append(BUS_BANLIEUE_PART).append("500/562");
                    } else if (line.getCode().equals("V5")) {
                        urlBuilder.append(BUS_BANLIEUE_PART).append("500/584");
                    } else if (line.getCode().equals("V6")) {
                        urlBuilder.append(BUS_BANLIEUE_PART).append("500/593");
                    } else if (line.getCode().equals("V7")) {
                        urlBuilder.append(BUS_BANLIEUE_PART).append("500/585");
                    } else if (line.getCode().equals("Amibus")) {       //Cas des bus spéciaux
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/Amibus");
                    } else if (line.getCode().equals("485s")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/485s");
                    } else if (line.getCode().equals("Balabus")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/Balabus");
                    } else if (line.getCode().equals("Choisyb")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/Choisyb");
                    } else if (line.getCode().equals("Montbus")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/Montbus");
                    } else if (line.getCode().equals("Orlybus")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/OrlyBus");
                    } else if (line.getCode().equals("Pc1")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/PC1");
                    } else if (line.getCode().equals("Pc3")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/PC3");
                    } else if (line.getCode().equals("Roissyb")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/RoissyBus");
                    } else if (line.getCode().equals("Subb")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/SUBB");
                    } else if (line.getCode().equals("Tim")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/TIM");
                    } else if (line.getCode().equals("Tub")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/TUB");
                    } else if (line.getCode().equals("Tuvim")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/TUVIM");
                    } else if (line.getCode().equals("Tillbus")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/TillBus");
                    } else if (line.getCode().equals("Navette")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/navette");
                    } else if (line.getCode().equals("Tuc")) {
                        // The space in the target file name is written already encoded as %20.
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/TUC%20Est");
                    } else if (line.getCode().equals("Montmar")) {
                        urlBuilder.append(BUS_SPECIAUX_PART).append("/Montmar");
                    } else if (line.getCode().startsWith("COP21-")) {
                        return url;
                    } else {                                                //Si le code n'est ni un int ni dans la liste
                        try {
                            // Lowercases, drops every non-digit, then reuses the hundreds rule;
                            // e.g. "N15" becomes "15", unit 0, bus_paris/15. The parsed int is
                            // appended, not the original code.
                            int code = Integer.parseInt(line.getCode().toLowerCase().replaceAll("\\D", ""));
                            int unit = code / 100;
                            if (unit <= 0) {                                         //Test pour les 50 ou 60
                                urlBuilder.append(BUS_PARIS_PART);
                            } else {                                                 //Toutes les autres lignes
                                int keyDir = unit * 100;
                                urlBuilder.append(BUS_BANLIEUE_PART).append(keyDir).append("/");
                            }
                            urlBuilder.append(code);
                            break;
                        } catch (NumberFormatException nfe) {
                            // A code with no digits at all becomes an empty string, which parseInt
                            // rejects; this break, like the one above, exits the switch itself,
                            // not just the try.
                            break;
                        }
                    }
                }
                break;
            case 6:
                // e.g. code "N01" gives noctilien/n01.
                urlBuilder.append(NOCTILIEN_PART).append(line.getCode().toLowerCase());
                break;
            default:
                return url;
        }

        // Every path that reaches here gets the same suffix, e.g. reseaux/rer_a.png after the
        // base.
        urlBuilder.append(".png");
        url = urlBuilder.toString();

        return url;
    }
}
