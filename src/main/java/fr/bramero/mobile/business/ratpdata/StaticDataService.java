package fr.bramero.mobile.business.ratpdata;

/**
 * The static data services interface
 *
 */
public interface StaticDataService {
}
