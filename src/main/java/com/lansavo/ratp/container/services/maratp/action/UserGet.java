/*
 * Fetches the connected user's profile, and also requires the reply to carry a data key, checked
 * in getResponse before the base class's error handling in computeResponse runs.
 */
package com.lansavo.ratp.container.services.maratp.action;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGet extends DefaultMaRatpAction<JSONObject> {

    private static final String TAG = UserGet.class.getSimpleName();

    public UserGet(MaRatpConnection connection) {
        super(connection);
    }

    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        JSONObject jsonObject = MaRATP.getUser(ownerToken);
        return jsonObject;
    }

    @Override
    protected JSONObject getResponse() throws MaRatpException {
        JSONObject resJSON = super.getResponse();

        // Because this check comes before computeResponse, any body without data, an error body
        // included, fails with code 3 instead of reaching the invalid_token reconnection.
        if (resJSON == null || !resJSON.has("data"))
            throw new MaRatpException(3);

        return resJSON;
    }

    /**
     * Builds a 401 body whose app_code is invalid_token, the value computeResponse answers with a
     * reconnection attempt.
     */
    private JSONObject forgeInvalidTokenResponse() throws JSONException {
        JSONObject response = new JSONObject();

        response.put("res_code", 401);
        response.put("app_code", "invalid_token");
        response.put("app_msg", "Invalid token");

        return response;
    }

    private JSONObject forgeInvalidAccessTokenResponse() throws JSONException {
        JSONObject response = new JSONObject();

        response.put("res_code", 403);
        response.put("app_code", "invalid_access_token");
        response.put("app_msg", "Invalid acces token");

        return response;
    }
}
