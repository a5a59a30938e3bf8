/*
 * Writes a DisruptionsNotificationState with a null global into a Parcel, rewinds it and reads it
 * back through CREATOR. It checks that the null survives and that the read object equals the
 * original.
 */
package com.cyletec.model.domain.disruptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A disruptions notification state goes through a Parcel and comes back equal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@SuppressWarnings("removal")
public class DisruptionsNotificationStateTest {

    @Test
    public void stateWithoutGlobalSurvivesParcel() {
        final DisruptionsNotificationState state = new DisruptionsNotificationState(null);
        final Parcel parcel = Parcel.obtain();
        try {
            state.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, where reading would find no data, so the
            // position goes back to the start.
            parcel.setDataPosition(0);
            final DisruptionsNotificationState read = DisruptionsNotificationState.CREATOR.createFromParcel(parcel);
            assertNull(read.getGlobal());
            assertEquals(state, read);
        } finally {
            // Recycling in finally returns the parcel to the pool even when an assertion fails.
            parcel.recycle();
        }
    }
}
