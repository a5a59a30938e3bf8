/*
 * Reads the widget's provider XML straight from resources. The receiver's manifest meta-data gives
 * the provider resource id, which is opened as an XmlResourceParser and checked for its root tag
 * and initialLayout attribute.
 */
package com.lansavo.ratp.widgets;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The next-stop widget is a widget provider: the launcher places it and shows its root layout until its first update. */
@RunWith(OlderAppTestRunner.class)
public class NextStopWidget1FavTest {

    @Test
    public void theLauncherShowsTheWidgetsRootLayoutBeforeItsFirstUpdate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        XmlResourceParser info = app.getResources().getXml(app.getPackageManager().getReceiverInfo(
                new ComponentName(app, NextStopWidget1Fav.class), PackageManager.GET_META_DATA)
                .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // The empty body is intended: each next() call advances the parser past the document start
        // and any other events until the first element.
        while (info.next() != XmlPullParser.START_TAG) { }

        assertEquals("appwidget-provider", info.getName());
        // The first argument is the standard android attribute namespace. 0 is returned when the
        // attribute is absent, and no valid resource id is 0.
        assertEquals(R.layout.widget_trafic, info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));
    }
}
