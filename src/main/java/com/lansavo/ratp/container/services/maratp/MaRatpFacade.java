/*
 * Adds entry points that take the connection from the MaRatpConnectionManager singleton instead of
 * a parameter, plus account creation and startup reconnection. registerAndConnect checks the email
 * with the client token, creates the user, then logs in through connectTo.
 * retrieveInitialConnection validates the stored connection with a user fetch before handing off
 * to genericConnectTo, and otherwise asks the manager to connect again.
 */
package com.lansavo.ratp.container.services.maratp;

import android.content.Context;

import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.action.IMaRatpAction;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MaRatpFacade extends MaRatpExtension {
	
	private static final String TAG = MaRatpFacade.class.getSimpleName();
	
	public MaRatpFacade(String guid, String pushId) {
		super(guid, pushId);
	}
	
	public int doMuteAlertDevice(boolean doMute) {
		MaRatpConnectionManager coManager = MaRatpConnectionManager.getInstance();
		MaRatpConnection connection = coManager.getConnection();
		return doMuteAlertDevice(connection, doMute);
	}
	
	public int getAlertDevice(MaRatpDevice deviceData) {
		MaRatpConnectionManager coManager = MaRatpConnectionManager.getInstance();
		MaRatpConnection connection = coManager.getConnection();
		// The action state's second flag is true when there is no connection or it is anonymous.
		return getAlertDeviceForAccount(deviceData, connection, new IMaRatpAction.ActionState(false, connection == null || connection.isAnonymous() ));
	}
	
	/**
	 * Returns 2 without a client token or on IOException and 3 on JSON errors. It returns 6 if the
	 * existence check isn't ok or the server answers existing_login, 7 for invalid_login, and 0
	 * for any other create failure. After creation it returns 5 if the login succeeds, else the
	 * code of the exception left in catcher.
	 */
	public int registerAndConnect(Context ctx, String civility, String firstname, String lastname, String birthdate, String email, String password, boolean cgu, boolean mailing_list, MaRatpConnectionManager.OnConnectionListener listener) {
		MaRatpConnectionManager connectionManager = MaRatpConnectionManager.getInstance();
		
		String ccToken = connectionManager.getClientToken();
		if (ccToken == null) {
			return 2;
		}
		
		JSONObject resultCheckUser;
		try {
			resultCheckUser = MaRATP.checkUserExist(ccToken, email);
		} catch (IOException e) {
			return 2;
		} catch (JSONException e) {
			return 3;
		}

		if (!MaRATP.isResultOk(resultCheckUser)) {
			return 6;
		} else {
			JSONObject resultCreate;
			try {
				resultCreate = MaRATP.createUser(ccToken, civility, firstname, lastname, birthdate, email, password, cgu, mailing_list);
			} catch (IOException e) {
				return 2;
			} catch (JSONException e) {
				return 3;
			}
			
			if (!MaRATP.isResultOk(resultCreate)) {
				if (resultCreate.has("app_code")) {
					String appCode = resultCreate.optString("app_code");
					if (appCode != null) {
						if (appCode.equals("existing_login")) {
							return 6;
						} else if (appCode.equals("invalid_login")) {
							return 7;
						}
					}
				}
				return 0;
				
			} else {
				MaRatpUser user = new MaRatpUser(resultCreate.optJSONObject("data"));
				MaRatpConnectionManager.OnErrorValueCatcher catcher = new MaRatpConnectionManager.OnErrorValueCatcher();
				boolean res = connectionManager.connectTo(ctx, true, new MaRatpConnectionManager.ConnectionDatas(email, password, true, user), catcher, listener);
				// On failure the code comes from the exception connectTo stored in the catcher.
				return res == true ? 5 : catcher.exception.getExceptionType();
			}
		}
	}
	
	/**
	 * When a stored connection's user fetch is ok, a non-anonymous user goes to listener.onSuccess
	 * and genericConnectTo runs with merge scenario 0 if anonymous, 4 otherwise. With no
	 * connection or a failed fetch, connectTo is retried without credentials and returns 1 or the
	 * caught exception's code. A fetch that throws returns 2 (IOException) or 3 (JSONException).
	 */
	public int retrieveInitialConnection(Context ctx, MaRatpConnectionManager.OnConnectionListener listener) {
		boolean res;
		MaRatpConnectionManager coManager = MaRatpConnectionManager.getInstance();
		MaRatpConnection connection = coManager.getConnection();
		
		if (connection != null) {
			JSONObject getUserResponse = null;
	     	try {
				getUserResponse = MaRATP.getUser(connection.getToken());
			} catch (IOException e) {
				return 2;
			} catch (JSONException e) {
				return 3;
			}
			
			res = MaRATP.isResultOk(getUserResponse);
			if (res && !connection.isAnonymous() && listener != null ) {
				MaRatpUser user = new MaRatpUser(getUserResponse.optJSONObject("data"));
				listener.onSuccess(user);
			}
		} else {
			res = false;
		}

		if (res) {
			// Si l'utilisateur conserve une connexion anonyme, 
			// on ne remonte pas l'exception ConnectionAuthentificationErrorException
			// afin de ne pas entrainer l'affichage de la page de lancement MaRatp (login/recuperation compte)
			boolean anonymousConnection = connection != null && connection.isAnonymous(); 
			return genericConnectTo(ctx, connection, 
					new IMaRatpAction.ActionState(false, anonymousConnection), 
					anonymousConnection ? 0 : 4);
		} else {
			MaRatpConnectionManager.OnErrorValueCatcher catcher = new MaRatpConnectionManager.OnErrorValueCatcher();
			boolean resOtherConnect = 
					MaRatpConnectionManager.getInstance().connectTo(ctx, false, null, catcher, null);
			if (resOtherConnect) {
				return 1;
			} else {
				return catcher.exception.getExceptionType();
			}
		}
	}
}
