package fr.bramero.mobile.provider.database.ratp;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;

import com.lansavo.ratp.OlderAppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The first open installs the bundled referential, whose lines it then reads. */
@RunWith(OlderAppTestRunner.class)
public class RatpDbHelperTest {

    @Test
    public void theFirstOpenInstallsTheBundledReferential() {
        Context app = RuntimeEnvironment.getApplication();
        app.deleteDatabase("ratp.db"); // a first start: no database yet

        RatpDbHelper helper = new RatpDbHelper(app);
        try {
            assertTrue(DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "line") > 0);
        } finally {
            helper.close();
        }
    }
}
