/*
 * Sets up a custom action bar with two display states: the default state shows the title view and
 * state 1 shows the around-me menu title. Subclasses can change the default state's views or
 * append further states; the state indexes follow the order of the list built in defineStates.
 */
package com.lansavo.ratp;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DefaultCustomToolBarManager extends CustomToolBarManager {

    /**
     * The values are indexes into the array from defineStates: 0 is the default state and 1 is the
     * around-me state.
     */
    public static class STATES {
        public static int DEFAULT = 0;
        public static int AROUND_MENU_STATE = 1;
    }

    private TextView titleView = null;

    /**
     * Uses the default action bar layout, then enables the home button as an up button.
     */
    public DefaultCustomToolBarManager(Activity ctx, ActionBar actionBar) {
        super(ctx, actionBar, R.layout.action_bar_default);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    public DefaultCustomToolBarManager(Activity ctx, ActionBar actionBar, int layoutResId) {
        super(ctx, actionBar, layoutResId);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void bindViews(View customViewActionBar) {
        // getView caches the view found in the custom bar, so later setTitle calls can look it up
        // by id alone.
        titleView = (TextView) getView(customViewActionBar, R.id.title);
    }

    /**
     * Called from the parent's field initializer, before this class's constructor body runs, so
     * overrides must not rely on subclass fields.
     */
    @Override
    protected int[][] defineStates() {
        List<int[]> res = new ArrayList<int[]>();
        res.add(getCustomDefaultState());
        res.add(new int[]{R.id.around_me_menu_title});

        customDefineStatus(res);

        return res.toArray(new int[res.size()][]);
    }

    protected int[] getCustomDefaultState() {
        return new int[]{R.id.title};
    }

    /**
     * Hook for subclasses to append states after index 1; the default adds none.
     */
    protected void customDefineStatus(List<int[]> status) {
    }

    /**
     * Changement dynamique du title
     *
     * @param title
     */
    public void setTitle(String title) {
        ((TextView) getView(null, R.id.title)).setText(title);
    }

    /**
     * Changement dynamique du title
     *
     * @param title
     */
    public void setTitle(int title) {
        ((TextView) getView(null, R.id.title)).setText(title);
    }

}
