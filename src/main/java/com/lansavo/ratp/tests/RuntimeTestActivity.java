/*
 * Test screen built on TestActivity, whose registerTests adds one ApixApiTest bound to this
 * activity.
 */
package com.lansavo.ratp.tests;

import com.lansavo.ratp.tests.api.ApixApiTest;
import com.bramero.mobile.tools.test.TestActivity;

public class RuntimeTestActivity extends TestActivity {

    @Override
    protected void registerTests() {
        addTest(new ApixApiTest(this));
    }

}
