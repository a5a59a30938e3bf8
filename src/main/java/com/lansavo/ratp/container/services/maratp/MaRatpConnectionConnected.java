/*
 * A connection for a signed-in account; the inherited onNewTokenAvailable makes a waiting getToken
 * end with null.
 */
package com.lansavo.ratp.container.services.maratp;

import java.util.concurrent.atomic.AtomicBoolean;

public class MaRatpConnectionConnected extends MaRatpConnection {

	public MaRatpConnectionConnected(String ownerToken, long dateExpiration, AtomicBoolean newTokenAvailable) {
		super(ownerToken, dateExpiration, newTokenAvailable);
	}
}
