/*
 * Sends a mute or unmute request for this device's alerts, identified by the stored UUID and push
 * id, and returns the resulting mute state as a boolean under "result".
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.container.services.maratp.MaRatpFacade;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import org.apache.http.impl.client.DefaultHttpClient;

public class MuteUnmuteDeviceWorker implements RequestService.Operation {
    
    public Bundle execute(Context context, Request request) throws ConnectionException,
            DataException, CustomRequestException {
        
        boolean result = true;
        Bundle res = new Bundle();

        DefaultHttpClient client = ConnectionHelper.getDefaultHttpClient(context);
        
        boolean isMute = request.getBoolean("IsMute");

        
        MaRatpFacade maRatp = new MaRatpFacade(PrefsHelper.getUUID(context), PrefsHelper.getPushId(context));
        int requestRes = maRatp.doMuteAlertDevice(isMute);
        // requestRes == 1 means the request succeeded; otherwise the previous mute state is kept
        
        if(requestRes == 1)
            result = isMute;
        else if(isMute)
            result = false;
        
        // envoi la reponse
        res.putBoolean("result", result);
        // Worked cases: a success returns isMute itself, a failed mute returns false, and a failed
        // unmute keeps the initial true, so the Bundle only reports a change the server accepted.
        return res;
    }
}
