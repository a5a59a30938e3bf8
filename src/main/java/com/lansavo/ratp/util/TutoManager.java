/*
 * Plays a fixed sequence of showcase overlays over an activity, one after another. Each TutoState
 * gives a target, texts, whether a button is shown, and when its after-action runs. start shows
 * the first overlay; as each one finishes hiding, the listener callbacks advance to the next, and
 * isShowing becomes false after the last. The activity is held weakly, so nothing is shown once it
 * has been released.
 */
package com.lansavo.ratp.util;

import android.app.Activity;
import android.view.View;

import com.espian.showcaseview.OnShowcaseEventListener;
import com.espian.showcaseview.ShowcaseView;
import com.espian.showcaseview.targets.Target;
import com.espian.showcaseview.targets.ViewTarget;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class TutoManager implements OnShowcaseEventListener {
    final TutoState[] _states;
    final WeakReference<Activity> _activity;
    /**
     * This is the index into _states of the overlay currently on screen; every listener callback
     * uses it to find its state.
     */
    int _actualState;
    boolean _isShowing;
    final int _backgroundColor;
    /**
     * This stops repeated taps on the highlighted hole from clicking the button more than once per
     * overlay.
     */
    final AtomicBoolean _isWaiting;

    final ShowcaseView.ConfigOptions _options, _optionsBtt;

    /**
     * Both option sets block touches inside and ignore outside clicks; they differ only in showing
     * a button.
     */
    public TutoManager(Activity activity, int backgroundColor, TutoState[] states) {
        _states = states;
        _activity = new WeakReference<Activity>(activity);
        _backgroundColor = backgroundColor;
        _isWaiting = new AtomicBoolean(false);

        _options = new ShowcaseView.ConfigOptions();
        _options.hideOnClickOutside=false;
        _options.noButton=true;
        _options.blockInside=true;

        _optionsBtt = new ShowcaseView.ConfigOptions();
        _optionsBtt.noButton=false;
        _optionsBtt.hideOnClickOutside = false;
        _optionsBtt.blockInside=true;

        _isShowing = false;
    }

    /**
     * Start the tutorial
     */
    public final void start () {
        // With null or empty states, nothing is shown and isShowing stays false.
        if(_states != null && _states.length >= 1) {
            _isShowing = true;
            _actualState = 0;
            newShowCaseView(_states[_actualState]);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void newShowCaseView(TutoState state) {
        Activity activity = _activity.get();
		if (activity != null) {
            Target target;
            // An explicit view takes priority; otherwise getTarget supplies the target, which is
            // null unless a subclass overrides it.
            if (state.mView == null)
                target = state.getTarget();
            else
                target = new ViewTarget(state.mView);
            ShowcaseView scv = ShowcaseView.insertShowcaseView(
                    target,
                    activity,
                    state.mTitle,
                    state.mText,
                    (state.mButton?_optionsBtt:_options)
            );

            scv.setBackgroundResource(_backgroundColor);
            scv.setOnShowcaseEventListener(this);
            // Calling the show callback directly makes sure doActionOnView runs for every overlay
            // as soon as it is inserted.
            onShowcaseViewShow(scv);
		}
    }

    /**
     * Whether the tutorial is still being shown
     * @return true while the tutorial is running
     */
    public boolean isShowing() {
        return _isShowing;
    }

    protected void sendNewCase(TutoState state) {
        if(_actualState + 1< _states.length) {
            _actualState++;
            newShowCaseView(_states[_actualState]);
        } else {
            _isShowing = false;
        }
        // Resetting the flag after advancing lets a hole tap act on the next overlay.
        _isWaiting.set(false);
    }

    @Override
    public void onShowcaseViewHide(ShowcaseView showcaseView) {
        TutoState state = _states[_actualState];
        // With mDidHide false the after-action runs as hiding begins; with it true, it runs in
        // onShowcaseViewDidHide instead, so it runs once either way.
        if (!state.mDidHide) {
            state.doActionAfter();
        }
    }

    @Override
    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
        TutoState state = _states[_actualState];

        if(state.mDidHide) {
            state.doActionAfter();
        }

        // Detaching the listener before advancing stops late events from this overlay from acting
        // on the next state's index.
        showcaseView.setOnShowcaseEventListener(null);
        sendNewCase(state);
    }

    @Override
    public void onShowcaseViewShow(ShowcaseView showcaseView) {
        _states[_actualState].doActionOnView(showcaseView);
    }

    @Override
    public void onHoleClick(ShowcaseView showcaseView) {
        // Only the first tap per overlay wins the compareAndSet; later taps are ignored until
        // sendNewCase resets the flag.
        if (_isWaiting.compareAndSet(false, true)) {
            showcaseView.performButtonClick();
		}
    }

    /**
     * Represent a state of the tutorial
     */
    public static class TutoState {

        /**
         * Subclasses customise a step by overriding getTarget, doActionOnView and doActionAfter.
         * mDidHide picks when doActionAfter runs, and mButton picks the option set with a button.
         */
        final View mView;
        final String mTitle;
        final String mText;
        final long mDelayToNext;
        final boolean mDidHide;
        final boolean mButton;

        public TutoState(View view, String title, String text, long delayToNext, boolean didHide, boolean button) {
            this.mView = view;
            this.mTitle = title;
            this.mText = text;
            this.mDelayToNext = delayToNext;
            this.mDidHide = didHide;
            this.mButton = button;
        }

        /**
         * Target used when no view was given to the constructor
         * @return targeted Item
         */
        public Target getTarget() {
            return null;
        }

        public void doActionOnView(ShowcaseView sc) {
            // Called when the showcase is shown; override to add actions
        }

        public void doActionAfter() {
            // Called when the showcase starts hiding, or once it is hidden if mDidHide is set
        }
    }
}
