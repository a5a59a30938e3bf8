/*
 * Checks that RATPFragmentPagerAdapter.getFragmentPosition maps an item id back to its position.
 * Two pages are instantiated into one FrameLayout container with id 42, under a real
 * FragmentActivity's support fragment manager.
 */
package com.lansavo.ratp.abstracts;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.lansavo.ratp.OlderAppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A pager's page is found by the id its adapter gives it, though every page sits in the pager's one container. */
@RunWith(OlderAppTestRunner.class)
public class RATPFragmentPagerAdapterTest {

    public static class Page extends RatpFragment {
    }

    @Test
    public void aPageIsFoundByItsId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout pager = new FrameLayout(activity);
        pager.setId(42);
        RATPFragmentPagerAdapter adapter = new RATPFragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Page();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public long getItemId(int position) {
                // Ids are offset from positions so a lookup can't pass by echoing its argument:
                // position 1 gets id 101.
                return 100 + position;
            }
        };
        adapter.instantiateItem(pager, 0);
        adapter.instantiateItem(pager, 1);

        // Id 101 must map back to position 1, the second page instantiated.
        assertEquals(1, adapter.getFragmentPosition(101));
    }
}
