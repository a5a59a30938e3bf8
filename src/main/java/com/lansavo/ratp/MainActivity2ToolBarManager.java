/*
 * Configures the custom action bar of the home screen. It sets up the view sets for the default
 * and extra states and wires the around-me close button back to its activity.
 */
package com.lansavo.ratp;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.lansavo.ratp.activities.MainActivity2;

import java.util.List;

public class MainActivity2ToolBarManager extends DefaultCustomToolBarManager{

    public static class STATES {
        public static int DEFAULT=0,
                AROUND_ME = 2,
                FAVS =3;
    }

    public MainActivity2ToolBarManager(Activity ctx, ActionBar aB) {
        super(ctx, aB, R.layout.home_custom_action_bar);
    }

    @Override
    public void bindViews(View customViewActionBar) {
        getView(customViewActionBar, R.id.around_me_close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // mCtx.get() may return null, in which case the click does nothing. The cast
                // assumes the owning activity is a MainActivity2.
                Activity ctx = mCtx.get();
                if (ctx!=null) {
                    ((MainActivity2) ctx).switchActivityState(false);
                }
            }
        });
    }

    @Override
    protected int[] getCustomDefaultState(){
        return new int[]{
                R.id.menu_title,
                R.id.app_logo
        };
    }

    @Override
    protected void customDefineStatus(List<int[]> states) {
        states.add(new int[]{
                R.id.menu_title,
                R.id.around_me_title,
                R.id.around_me_close
        });
        states.add(new int[]{
        });
    };

}
