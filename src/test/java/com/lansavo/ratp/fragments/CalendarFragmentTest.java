package com.lansavo.ratp.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.ContentObserver;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.ResearchPointRiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A change in the calendar, reported on another thread, refreshes the events list on the main thread; the calendar
 * shown again after it left the back stack fills its new list.
 */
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

    @Test
    public void theCalendarShownAgainFillsItsNewList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        ResearchPointRiActivity research = Robolectric.buildActivity(ResearchPointRiActivity.class).setup().visible().get();
        research.onRDVButtonClicked();
        research.onBackPressed(); // back to the suggestions
        research.onBackPressed(); // the calendar leaves the back stack, its view destroyed
        research.onRDVButtonClicked();

        CalendarFragment calendar = (CalendarFragment) research.getSupportFragmentManager().findFragmentByTag(CalendarFragment.TAG);
        assertNotNull(((ExpandableListView) calendar.getView().findViewById(R.id.list)).getExpandableListAdapter());
    }
}
