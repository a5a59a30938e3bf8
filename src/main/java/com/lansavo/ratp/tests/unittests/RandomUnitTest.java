/*
 * Reports a random pass or fail after a random delay. A worker thread sleeps, then posts the
 * verdict to the UI thread through the stored activity, so run returns before any result exists.
 */
package com.lansavo.ratp.tests.unittests;

import android.content.Context;

import com.bramero.mobile.tools.test.TestActivity;
import com.bramero.mobile.tools.test.UnitTest;

import java.util.Random;

public class RandomUnitTest extends UnitTest {

    private TestActivity mTestActivity;

    public RandomUnitTest(TestActivity activity) {
        super(activity);
        mTestActivity = activity;
    }

    @Override
    public void run(Context context) {

        final Random random = new Random();

        new Thread(new Runnable(){
            @Override
            public void run() {
                // Sleeps 0 to 19,999 ms; an interruption is swallowed and only cuts the wait
                // short.
                try {Thread.sleep(random.nextInt(20000));} catch (Exception e) {}
                mTestActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The verdict is given on the UI thread, with pass and fail equally
                        // likely.
                        assertResult(random.nextBoolean());
                    }
                });
            }
        }).start();
    }
}
