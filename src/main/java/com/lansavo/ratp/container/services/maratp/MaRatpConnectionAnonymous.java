package com.lansavo.ratp.container.services.maratp;

import java.util.concurrent.atomic.AtomicBoolean;

public class MaRatpConnectionAnonymous extends MaRatpConnection {

	public MaRatpConnectionAnonymous(String ownerToken, long dateExpiration, AtomicBoolean newTokenAvailable) {
		super(ownerToken, dateExpiration, newTokenAvailable);
	}

	/**
	 * Si un token est créé et que la connection courante est anonyme : on met à jour le token.
	 * Sinon on renvoie null.
	 */
	@Override
	protected String onNewTokenAvailable() {
		String token = null;
		MaRatpConnection connection = MaRatpConnectionManager.getInstance().getConnection();
		// Only an anonymous replacement is adopted. If the current connection is connected or
		// absent, the waiting caller gets null.
		if(connection != null && connection instanceof MaRatpConnectionAnonymous) {
			updateConnection(connection);
			// After updateConnection this re-enters getToken with the new validity flag. If that
			// flag is already invalid, it waits again.
			token = getToken();
		}

		return token;
	}

	@Override
	public boolean isAnonymous() {
		return true;
	}
}
