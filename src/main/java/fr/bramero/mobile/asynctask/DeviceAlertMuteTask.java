/*
 * Reads the mute state of this device's alerts through MaRatpFacade and reflects it in the traffic
 * screen. The switcher shows its second child while the request runs. Afterwards the adapter's
 * switch is set OFF when muted and ON otherwise, and the traffic state banner is refreshed.
 */
package fr.bramero.mobile.asynctask;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.TrafficActivity;
import com.lansavo.ratp.adapters.TrafficAdapter;
import com.lansavo.ratp.container.services.maratp.MaRatpDevice;
import com.lansavo.ratp.container.services.maratp.MaRatpFacade;
import com.lansavo.ratp.helper.PrefsHelper;

public class DeviceAlertMuteTask extends AbstractAsyncTaskWithWeakRef<Void, Void, Boolean, TrafficActivity> {

    public DeviceAlertMuteTask(TrafficActivity activity) {
        super(activity);
    }

    @Override
    protected void onPreExecute(TrafficActivity activity) {
        if (activity != null && activity.getSwitcher() != null) {
            activity.getSwitcher().setDisplayedChild(1);
        }
    }

    @Override
    protected Boolean doInBackGround(TrafficActivity activity, Void... params) {

        // A collected activity yields false, which onPostExecute never applies, since it needs the
        // activity too.
        if (activity == null) {
            return false;
        }

        final MaRatpFacade maRatpFacade = new MaRatpFacade(PrefsHelper.getUUID(activity), PrefsHelper.getPushId(activity));
        boolean isMute = false;
        MaRatpDevice mMaRatpDevice = new MaRatpDevice();
        // The device's mute flag is used only for return code 1. Any other code counts as not
        // muted, so the switch shows ON.
        switch (maRatpFacade.getAlertDevice(mMaRatpDevice)) {
            case 1:
                isMute = mMaRatpDevice.isMute();
                break;
            default:
                isMute = false;
                break;
        }

        return isMute;
    }

    @Override
    protected void onPostExecute(TrafficActivity activity, Boolean result) {
        if (activity != null) {
            if (activity.getAdapter() != null) {
                activity.getAdapter().setSwitchState(result.booleanValue() ? TrafficAdapter.SWITCH_STATE.OFF : TrafficAdapter.SWITCH_STATE.ON);
            }

            RatpApplication app = RatpApplication.getInstance();
            if (app != null) {
                activity.updateTrafficStateBanner(app.getTrafficServiceState());
            }
        }
    }

}
