/*
 * Writes a span to a Parcel and reads it back through CREATOR. It then writes the copy to a second
 * parcel and compares the two marshalled byte arrays. Every field the span writes must therefore
 * be read back unchanged.
 */
package fr.bramero.mobile.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.lansavo.ratp.RatpApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A Parisine span passes through a parcel with its family and its font id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParisineTypeSpanTest {

    @Test
    public void comesBackFromAParcelAsItWasWritten() {
        Parcel parcel = Parcel.obtain();
        new ParisineTypeSpan(RatpApplication.PARISINEPTF_ITALIC).writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so rewinding lets createFromParcel read from the
        // first byte.
        parcel.setDataPosition(0);

        ParisineTypeSpan copy = ParisineTypeSpan.CREATOR.createFromParcel(parcel);
        Parcel again = Parcel.obtain();
        copy.writeToParcel(again, 0);

        assertEquals("", copy.getFamily());
        assertArrayEquals(parcel.marshall(), again.marshall());
    }
}
