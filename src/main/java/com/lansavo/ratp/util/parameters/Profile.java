package com.lansavo.ratp.util.parameters;

/**
 * Plain mutable holder; unset strings stay null and withTrafficEvents stays false.
 */
public class Profile {

    /**
     * Modes de transport par défaut
     */
    public String prefModes;

    /**
     * Type de trajet par défaut
     */
    public String prefJourney;

    public boolean withTrafficEvents;

}
