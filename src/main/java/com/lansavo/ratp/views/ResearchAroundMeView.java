package com.lansavo.ratp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lansavo.ratp.R;
import com.lansavo.ratp.listener.ResearchAroundMeViewListener;

import fr.bramero.mobile.views.ClearableParisineEditText;

/**
 * The home's "around me" search field: each change of its text goes to the listener. A closing side menu takes its
 * focus away (a touch gives it back), and it fades in and out with the around-me state.
 */
public class ResearchAroundMeView extends FrameLayout {

    private final ClearableParisineEditText mEditText;
    private ResearchAroundMeViewListener mListener;
    private final int mShortAnimationDuration;
    private final ColorStateList mHintColors;

    public ResearchAroundMeView(Context context) {
        this(context, null);
    }

    public ResearchAroundMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mEditText = new ClearableParisineEditText(context);
        mEditText.setSingleLine(true);
        mEditText.setHint(R.string.aroundme_bar_title);
        mHintColors = mEditText.getHintTextColors();
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onSearchViewTextChanged(s.toString());
                }
            }
        });
    }

    public void setAroundMeViewListener(ResearchAroundMeViewListener listener) {
        mListener = listener;
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    /** The hint back to its colour (a search without result may have coloured it). */
    public void resetTextHintColor() {
        mEditText.setHintTextColor(mHintColors);
    }

    public void lockFocus() {
        mEditText.setFocusable(false);
        mEditText.clearFocus();
        // Focusable again only by touch, so the cleared focus does not come straight back.
        mEditText.setFocusableInTouchMode(true);
    }

    public void unlockFocus() {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
    }

    public void fadeIn() {
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(mShortAnimationDuration).setListener(null);
    }

    public void fadeOut() {
        animate().alpha(0f).setDuration(mShortAnimationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
    }
}
