/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package fr.bramero.mobile.provider.network.api;

public interface TrafficApi {

}
