package fr.bramero.mobile.tools;

import java.util.Date;

/**
 * Source of the current date. TimeSlot reads every "now" through it, so a fixed clock can be
 * supplied.
 */
public interface Clock {
    // Cette interface permet de simuler l'heure du système
    public Date now();
}
