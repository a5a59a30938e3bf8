/*
 * Lists pictogram kinds with the JSON key each is read from; both constants share the key
 * "pictoWalker".
 */
package com.lansavo.ratp.util.parameters;

public enum PictoType {
    WALKER("pictoWalker"),
    WALKER_PROXIMITY("pictoWalker");

    private final String jsonKey;

    PictoType(String jsonKey) {
        this.jsonKey = jsonKey;
    }

    public String getJsonKey(){
        return jsonKey;
    }
}
