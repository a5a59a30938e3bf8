package com.lansavo.ratp;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Maps each state index to a set of view ids in the action bar's custom view, and shows only the
 * views of the current state.
 */
public abstract class CustomToolBarManager {

    /**
     * -1 means no state applied yet. backToPrev with oldState at -1 does nothing.
     */
    private int oldState = -1;
    private int mActualState = -1;

    private SparseArray<View> mViews;

    /**
     * Calls defineStates before any subclass constructor or field initializer runs. Overrides must
     * not depend on subclass fields, and values that bindViews stores in subclass fields with
     * initializers get overwritten.
     */
    private int[][] mStates = defineStates();

    protected WeakReference<Activity> mCtx = null;

    /**
     * Constructeur.
     * Attention, les vues seront mappées à cet instant donc changer la vue dyanmiquement peut
     * engendrer des bugs
     *
     * @param ctx       l'activité passée en argument
     * @param layoutId
     */
    public CustomToolBarManager(final Activity ctx, ActionBar actionBar, int layoutId) {
        mCtx = new WeakReference<>(ctx);

        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setCustomView(layoutId);
        View customViewActionBar = actionBar.getCustomView();

        // Preloading must come first so getView in bindViews hits the cache.
        preloadingViews(customViewActionBar);
        bindViews(customViewActionBar);

        // On passe en 'default'
        switchTo(STATES.DEFAULT);
    }

    /**
     * Passe la barre dans l'état donné en cachant / montrant les vues concernées
     *
     * @param state
     */
    @MainThread
    public void switchTo(int state) {
        // On s'assure d'être dans les limites
        if (state < 0 || state >= mStates.length || state == mActualState) {
            return;
        }

        // Out-of-range and unchanged states are ignored above.
        SparseBooleanArray toHide = new SparseBooleanArray();
        SparseBooleanArray toShow = new SparseBooleanArray();

        // On met à jour la liste des vues à cacher avec les vues actuellement affichées
        updateHideListFromLastState(toHide);

        // On met à jour la liste des vues à montrer et à cacher grace au nouveau state
        updateShowListFromNewState(toHide, toShow, mStates[state]);

        // On change l'état courant des vues
        changeState(toHide, toShow);

        // On backup l'ancien état
        oldState = mActualState;

        // On change l'état courant
        mActualState = state;

    }

    /**
     * On revient à l'état précédent
     */
    @MainThread
    public void backToPrev() {
        // oldState becomes the state being left, so repeated calls toggle between the last two
        // states.
        switchTo(oldState);
    }

    private void updateHideListFromLastState(SparseBooleanArray toHide) {
        // Si on n'est pas dans l'état initial
        if (mActualState >= 0 && mActualState < mStates.length) {
            updateHideListFromState(toHide, mStates[mActualState]);
        } else {
            // On the first switch, every view named by any state is hidden before the new state's
            // views are shown.
            updateHideListFromInit(toHide);
        }
    }

    private void updateHideListFromInit(SparseBooleanArray toHide) {
        // On copie le tableau pour mettre à jours les vues nécessaires
        for (int iState = 0, nbStates = mStates.length; iState < nbStates; iState++) {
            int[] state = mStates[iState];
            for (int iRef = 0, nbRefs = state.length; iRef < nbRefs; iRef++) {
                toHide.put(state[iRef], true);
            }
        }
    }

    private void updateHideListFromState(SparseBooleanArray toHide, int[] state) {
        // On copie le tableau pour mettre à jours les vues nécessaires
        for (int j = 0, len = state.length; j < len; j++) {
            toHide.put(state[j], true);
        }
    }

    /**
     * Views in both the old and new state are left untouched. Example: old {A,B}, new {B,C} hides
     * A and shows C.
     */
    private void updateShowListFromNewState(SparseBooleanArray toHide, SparseBooleanArray toShow, int[] state) {
        for (int j = 0, len = state.length; j < len; j++) {
            int ref = state[j];

            // Si l'élément doit être caché on le supprime de la liste des éléments qu'il faut cacher
            if (toHide.get(ref, false)) {
                toHide.delete(ref);

                // Sinon on le rajoute dans la liste des éléments à montrer
            } else {
                toShow.put(ref, true);
            }
        }
    }

    private void changeState(SparseBooleanArray toHide, SparseBooleanArray toShow) {
        // On cache / montre les éléments que l'on a précalculés
        int toHideLength = toHide.size();
        int toShowLength = toShow.size();
        for (int i = 0; i < toHideLength; i++) {
            Log.d("CustomToolBarManager ", " element to hide " + toHide.keyAt(i));
            // Every id in defineStates must exist in the custom layout; a missing one is cached as
            // null and fails here.
            mViews.get(toHide.keyAt(i)).setVisibility(View.GONE);
        }

        for (int i = 0; i < toShowLength; i++) {
            Log.d("CustomToolBarManager ", " element to show " + toShow.keyAt(i));
            mViews.get(toShow.keyAt(i)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * On construit tous les maps
     */
    private void preloadingViews(View customViewActionBar) {
        // Each id is looked up once even when several states share it.
        int nbStates = mStates.length;
        mViews = new SparseArray<>();

        // On copie le tableau pour mettre à jours les vues nécessaires
        for (int iState = 0; iState < nbStates; iState++) {
            int[] state = mStates[iState];

            for (int iRef = 0, nbRefs = state.length; iRef < nbRefs; iRef++) {
                int ref = state[iRef];
                if (mViews.get(ref, null) == null) {
                    mViews.put(ref, customViewActionBar.findViewById(ref));
                }
            }
        }
    }

    /**
     * Cette méthode doit renvoyer les id des vues ainsi que leur set des états pour chaque état
     * possible
     */
    protected abstract int[][] defineStates();

    /**
     * Cette méthode doit binder les vues
     */
    protected abstract void bindViews(View customViewActionBar);

    /**
     * With a null customViewActionBar only cached views come back; an unknown id returns null.
     */
    protected View getView(View customViewActionBar, int refId) {
        View res = mViews.get(refId, null);
        if (res == null && customViewActionBar != null) {
            res = customViewActionBar.findViewById(refId);
            mViews.put(refId, res);
        }
        return res;
    }

    public static class STATES {
        /**
         * Index of the first state returned by defineStates, applied by the constructor.
         */
        public static int DEFAULT = 0;
    }
}
