/*
 * Holds one session's access token, its expiry and a validity flag. getToken returns the held
 * token while the flag is true. Once invalidated, it blocks on the shared newTokenAvailable flag
 * until the manager sets it and notifies, then asks onNewTokenAvailable for a replacement.
 * MaRatpConnectionManager.setNewConnection sets that flag, invalidates the old connection and
 * calls notifyAll on the same object, so waiters must synchronize on it. updateConnection copies
 * another instance's state in place, so existing references to this object start returning the new
 * token.
 */
package com.lansavo.ratp.container.services.maratp;

import android.support.annotation.NonNull;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MaRatpConnection {

	private String ownerToken;
	/**
	 * Starts true and only invalidateToken clears it; updateConnection may swap in another
	 * connection's flag object.
	 */
	private AtomicBoolean tokenValid;
	// Objet d'attente des nouveaux token
	private AtomicBoolean newTokenAvailable;
	/**
	 * Printed raw by toString, or read as milliseconds when toConfigurationString gets a
	 * formatter.
	 */
	private long dateExpiration;

	protected MaRatpConnection(String ownerToken, long dateExpiration, AtomicBoolean newTokenAvailable) {
		this.ownerToken = ownerToken;
		tokenValid = new AtomicBoolean(true);
		this.newTokenAvailable = newTokenAvailable;
		this.dateExpiration = dateExpiration;
	}

	public String getToken() {
		String response;

		if(!isTokenValid()) {
			// An interrupted wait gives null, with the interrupt status kept.
			response = waitNewTokenAvailable() ? onNewTokenAvailable() : null;
		} else {
			response = ownerToken;
		}
		return response;
	}

	/**
	 * The base version yields null, so after invalidation getToken on a non-anonymous connection
	 * returns null once the wait ends.
	 */
	protected String onNewTokenAvailable() {
		return null;
	}

	public void invalidateToken() {
		tokenValid.set(false);
	}

	public boolean isTokenValid() {
		return tokenValid.get();
	}

	/**
	 * Re-checks the flag in a loop while holding its monitor, so a flag already set returns at
	 * once and spurious wakeups wait again; newTokenAvailable must be non-null here.
	 */
	private boolean waitNewTokenAvailable() {
		synchronized (newTokenAvailable) {
			try {
	            while(!newTokenAvailable.get())
	        		newTokenAvailable.wait();
	        } catch (InterruptedException e) {
	        	Log.d(MaRatpConnection.class.getName(), "Wait Exception.");
	        	Thread.currentThread().interrupt();
	        	return false;
	        }
		}
		return true;
    }

	public boolean isAnonymous() {
		return false;
	}

	/**
	 * Afterwards this instance shares the other one's flag objects, so invalidating either one
	 * invalidates both.
	 */
	protected void updateConnection(@NonNull MaRatpConnection newConnection) {
		ownerToken = newConnection.ownerToken;
		tokenValid = newConnection.tokenValid;
		newTokenAvailable = newConnection.newTokenAvailable;
		dateExpiration = newConnection.dateExpiration;
	}

	@Override
	public boolean equals(Object o) {
		boolean isEquals = false;

		if(o != null) {
			// Only the token is compared (subclass and expiry are ignored), and a String argument
			// is matched against the token directly.
			if(o instanceof MaRatpConnection)
				isEquals = (ownerToken == null && ((MaRatpConnection) o).ownerToken == null)
								|| (ownerToken != null && ownerToken.equals(((MaRatpConnection) o).ownerToken));
			else if(o instanceof String)
				isEquals = (ownerToken == null && o == null)
								|| (ownerToken != null && ownerToken.equals(o));
		}

		return isEquals;
	}

	@Override
	public String toString()
	{
		return toConfigurationString(null, ",");
	}

	/**
	 * For example, toString on a connected session gives "Etat: Connecté,Token: abc,Valide
	 * jusqu'au: 1700000000000"; an anonymous one shows " Anonyme" with a leading space.
	 */
	public String toConfigurationString(SimpleDateFormat sdf, String espaces)
	{
		return "Etat: "+ (isAnonymous() ? " Anonyme" : "Connecté") + espaces +"Token: "+ ownerToken + espaces + "Valide jusqu'au: " + (sdf == null ? dateExpiration : sdf.format(dateExpiration));
	}
}
