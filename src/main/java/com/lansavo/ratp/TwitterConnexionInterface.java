/*
 * Callbacks for account removal, account change and starting authentication.
 */
package com.lansavo.ratp;

public interface TwitterConnexionInterface {
	void accountsRemoved();
	void accountChanged();
	void startAuthentication();
}
