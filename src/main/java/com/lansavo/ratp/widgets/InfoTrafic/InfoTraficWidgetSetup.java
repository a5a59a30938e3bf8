/*
 * Setup activity for the info trafic widget; its setup step records an analytics event for the
 * widget being added, then reports success by returning true.
 */
package com.lansavo.ratp.widgets.InfoTrafic;

import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.widgets.WidgetSetupActivity;

public class InfoTraficWidgetSetup extends WidgetSetupActivity {

	@Override
	protected boolean doSetup() {
		GATracker.tagEvent(this, "widgets-infotrafic", "widgets_infotrafic_action_add", "ajout widget info trafic");
		return true;
	}

	@Override
	protected void onDoSetupFail() {
		
	}

	@Override
	protected String getWidgetLogName() {
		return "Info Trafic Widget";
	}

}
