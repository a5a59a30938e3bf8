/*
 * Declares one lookup that takes no arguments and returns a NextStopsOnLineList.
 */
package fr.bramero.mobile.provider.network.api;

import fr.bramero.mobile.data.models.nextstop.NextStopsOnLineList;

public interface NextStopApi {

    NextStopsOnLineList getNextStops();

}
