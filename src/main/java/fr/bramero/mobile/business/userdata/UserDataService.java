/*
 * Declares an empty interface with no methods for user data services.
 */
package fr.bramero.mobile.business.userdata;

public interface UserDataService {
}
