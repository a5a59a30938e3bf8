package com.lansavo.ratp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.fragments.LineFragment;
import com.lansavo.ratp.util.GATracker;

/**
 * Composant graphique de l'activité Ligne
 */
public class LineActivity extends RatpActivity {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle saved) {
        // The list fragment is added into R.id.fragment_container on first creation only.
        super.onCreate(saved);

        // Ajout du fragment de la liste en passant un argument à faux
        if (saved == null) {
            Fragment fragmentList = LineFragment.newInstance(false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragmentList);
            transaction.commit();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMenuClic() {
        // rien
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getView() {
        return R.layout.layout_line;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMenu() {
        // 0 and null here mean this screen supplies no menu and no right menu.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tagged in onStart, so the screen view is counted each time the activity becomes visible.
        GATracker.tagScreenView(this, "lignes");
    }
}
