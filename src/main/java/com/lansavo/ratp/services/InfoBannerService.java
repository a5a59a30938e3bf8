/*
 * Background IntentService that fetches the current info banner message through
 * GetInfoBannerMessageWorker, stores it on the RatpApplication singleton and announces it with an
 * InfoBannerUpdated broadcast. Worker exceptions are only logged. Nothing is stored or broadcast
 * when no bundle or no result message comes back, so the previous message stays in place.
 */
package com.lansavo.ratp.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.InfoMessage;
import com.lansavo.ratp.data.workers.GetInfoBannerMessageWorker;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;

public class InfoBannerService extends IntentService {
	public InfoBannerService()
	{
		super(InfoBannerService.class.getSimpleName());
	}
	
	public InfoBannerService (String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle mResultData = null;
		try {
			mResultData = new GetInfoBannerMessageWorker().execute(getApplicationContext(), null);
		} catch (ConnectionException e) {
			e.printStackTrace();
		} catch (DataException e) {
			e.printStackTrace();
		} catch (CustomRequestException e) {
			e.printStackTrace();
		}
		
		if(mResultData != null) {
			InfoMessage message = mResultData.getParcelable("result");
			if(message != null) {
				RatpApplication.getInstance().setInfoMessage(message);
				
				// Receivers read the new message from the application rather than from this
				// intent.
				sendBroadcast(new Intent("InfoBannerUpdated"));				
			}
		}
	}

}
