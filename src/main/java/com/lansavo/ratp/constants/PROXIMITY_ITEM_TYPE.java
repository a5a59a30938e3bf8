package com.lansavo.ratp.constants;

/** The kind of a point of interest around the user. */
public enum PROXIMITY_ITEM_TYPE {
    NONE, STATION, VELIB, AUTOLIB, COMMUNAUTO, CITYSCOOT
}
