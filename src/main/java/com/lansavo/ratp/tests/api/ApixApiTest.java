/*
 * Live check of the Apix interface: it asks for realtime next stops of one stop area and passes
 * whenever a response object comes back, failing only when the call returns null.
 */
package com.lansavo.ratp.tests.api;

import android.content.Context;

import com.bramero.mobile.services.api.ApiService;
import com.bramero.mobile.services.api.interfaces.ApixInterface;
import com.bramero.mobile.tools.test.TestActivity;
import com.bramero.mobile.tools.test.UnitTestAsync;

public class ApixApiTest extends UnitTestAsync {

    private ApixInterface mApixInterface;

    public ApixApiTest(TestActivity testActivity) {
        super(testActivity);
        // The interface is built once per test instance, with both 10000 values passed straight to
        // getApixInterface.
        mApixInterface = new ApiService(testActivity).getApixInterface(10000L, 10000L);
    }

    @Override
    protected void run(Context context) {
        int stopareaId = 9;
        if (mApixInterface.getNextStopsRealtime(stopareaId) == null) {
            assertResult(false, "getNextStopsRealtime not working");
        } else {
            assertResult(true);
        }
    }
}
