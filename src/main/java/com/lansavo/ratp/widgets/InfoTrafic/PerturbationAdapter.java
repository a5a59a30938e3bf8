/*
 * Backs the widget's perturbation list, building a new factory per request from the application
 * context and the incoming intent.
 */
package com.lansavo.ratp.widgets.InfoTrafic;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class PerturbationAdapter extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new PerturbationRemoteViewsFactory(this.getApplicationContext(),
				intent);
	}

}
