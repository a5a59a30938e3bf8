package com.lansavo.ratp.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.bo.RatpMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The older program's home: its suggestions fragment from the layout, and its drawer menu built from left_menu. */
@RunWith(OlderAppTestRunner.class)
public class MainActivityTest {

    @Test
    public void theHomeShowsTheDrawerMenuWithoutTheTicketEntryWhileNavigoLabIsOff() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_suggestions) instanceof SuggestionFragment);
        ListView menu = home.findViewById(R.id.left_menu_list);
        assertNotNull(menu);
        ListAdapter adapter = menu.getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((RatpMenuItem) adapter.getItem(i)).id);
        }
        assertTrue(ids.contains(R.id.left_menu_infos));
        assertTrue(ids.contains(R.id.left_menu_itineraire));
        assertFalse(ids.contains(R.id.left_menu_purchase_ticket));
    }
}
