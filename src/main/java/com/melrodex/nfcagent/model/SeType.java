/*
 * Lists the kinds of secure element, each paired with a name string. fromName maps several slot
 * and vendor spellings onto one constant and falls back to NONE.
 */
package com.melrodex.nfcagent.model;

public enum SeType {
    SIM("SIM"),
    SD("SD"),
    /**
     * The stored name "eSE" differs from the constant name ESE.
     */
    ESE("eSE"),
    NONE("NONE"),
    UNKNOWN("UNKNOWN"),
    SSE("SSE"),
    WAYTAG("WAYTAG");

    private String omapiName;

    SeType(String name) {
        omapiName = name;
    }

    /**
     * Maps "SIM2" to SIM and "eSE1" to ESE, while "SD" and "NONE" reach the default and return
     * NONE. A null name throws NullPointerException from the string switch.
     */
    public static SeType fromName(String name) {
        SeType seType = NONE;

        switch (name) {
            case "SIM":
            case "UICC":
            case "SIM1":
            case "SIM2":
                seType = SIM;
                break;

            case "ESE":
            case "SAMSUNG":
            case "eSE":
            case "eSE1":
                seType = ESE;
                break;

            case "SSE":
                seType = SSE;
                break;

            case "WAYTAG":
                seType = WAYTAG;
                break;

            case "UNKNOWN":
                seType = UNKNOWN;
                break;

            default:
                break;
        }

        return seType;
    }

    public String getOmapiName() {
        return omapiName;
    }
}
