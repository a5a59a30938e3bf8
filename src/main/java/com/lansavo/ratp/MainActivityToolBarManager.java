/*
 * Sets up the home toolbar on DefaultCustomToolBarManager using the action_bar_home layout. The
 * app logo is the default state's view, and two further states are added: one showing the
 * around-me title and one with no views.
 */
package com.lansavo.ratp;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.view.View;

import java.util.List;

public class MainActivityToolBarManager extends DefaultCustomToolBarManager {
    public MainActivityToolBarManager(Activity ctx, ActionBar aB) {
        super(ctx, aB, R.layout.action_bar_home);
    }

    @Override
    public void bindViews(View customViewActionBar) {
        //none in this one.
    }

    @Override
    protected int[] getCustomDefaultState() {
        return new int[]{R.id.app_logo};
    }

    @Override
    protected void customDefineStatus(List<int[]> status) {
        status.add(new int[]{R.id.around_me_title});
        status.add(new int[0]);
    }

    public static class STATES {
        public static int DEFAULT = 0;
        public static int AROUND_ME = 2;
        public static int FAVS = 3;
    }
}
