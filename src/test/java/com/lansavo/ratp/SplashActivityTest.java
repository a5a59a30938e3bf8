/*
 * Checks start-up from the manifest: the application instance must be RatpApplication, and a
 * SplashActivity driven through setup must have a horizontalLoader view that exists but is hidden.
 */
package com.lansavo.ratp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The older program starts as its manifest says: its application, then its launcher screen, the splash. */
@RunWith(OlderAppTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theSplashScreenStartsInTheOlderProgram() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RatpApplication);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        View loader = splash.findViewById(R.id.horizontalLoader);
        assertNotNull(loader);
        // GONE, not merely INVISIBLE, is required right after setup.
        assertEquals(View.GONE, loader.getVisibility());
    }
}
