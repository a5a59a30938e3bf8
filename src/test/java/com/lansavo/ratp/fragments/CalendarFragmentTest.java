package com.lansavo.ratp.fragments;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.ContentObserver;
import android.os.Looper;

import com.lansavo.ratp.OlderAppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A change in the calendar, reported on another thread, refreshes the events list on the main thread. */
@RunWith(OlderAppTestRunner.class)
public class CalendarFragmentTest {

    @Test
    public void aCalendarChangeIsHandledOnTheMainThread() throws Exception {
        final Thread[] handledOn = new Thread[1];
        final ContentObserver observer = new CalendarFragment().new MyContentObserver() {
            @Override
            public void onChange(boolean selfChange) {
                handledOn[0] = Thread.currentThread();
            }
        };
        Thread binder = new Thread(() -> observer.dispatchChange(false));
        binder.start();
        binder.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(Looper.getMainLooper().getThread(), handledOn[0]);
    }
}
