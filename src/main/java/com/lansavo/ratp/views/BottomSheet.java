/*
 * A RelativeLayout driven as a bottom sheet by CustomBottomSheetBehavior. It forwards state
 * changes and slide offsets to a BottomSheetListener and has helpers to collapse, hide or expand
 * the sheet. The behavior is fetched lazily with CustomBottomSheetBehavior.from on first use and
 * then cached.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.lansavo.ratp.R;
import com.lansavo.ratp.listener.BottomSheetListener;

public class BottomSheet extends RelativeLayout {
    private CustomBottomSheetBehavior behavior;
    protected BottomSheetListener mListener;

    public BottomSheet(Context context) {
        super(context);
    }

    public BottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call installs a new behavior callback; the callback reads mListener when it fires, so
     * it uses whichever listener is current.
     */
    public void setListener(BottomSheetListener listener) {
        mListener = listener;
        initListeners();
    }

    protected void initListeners() {
        getBehavior().setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d("bottomSheetTest", " class BottomSheet onStateChanged");
                // Checked because setListener may have been given null.
                if (mListener != null) {
                    mListener.onStateChanged(newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (mListener != null) {
                    mListener.onSlide(slideOffset);
                }
                Log.d("bottomSheetTest", " class BottomSheet onSlide");
            }
        });
    }

    public CustomBottomSheetBehavior getBehavior() {
        if (behavior == null) {
            behavior = CustomBottomSheetBehavior.from(BottomSheet.this);
        }
        return behavior;
    }

    // 4 : état replié
    public void collapseBottomSheet() {
        // Skips setState when the sheet is already in that state; expandBottomSheet sets its state
        // unconditionally.
        if (getBehavior().getState() != 4) {
            getBehavior().setState(4);
        }
    }

    // 5 : état caché
    public void hideBottomSheet() {
        if (getBehavior().getState() != 5) {
            getBehavior().setState(5);
        }
    }

    // 3 : état déplié
    public void expandBottomSheet() {
        getBehavior().setState(3);
    }


    public int getState(){
        // Same lazy lookup as getBehavior, kept inline here.
        if (behavior == null) {
            behavior = CustomBottomSheetBehavior.from(BottomSheet.this);
        }
        return behavior.getState();
    }

    public void setTopHeight(int top) {
        getBehavior().setTopHeight(top);
    }

    public void collapseNestedScrollView() {
        // Scrolls the inner content back to the top; does nothing if the layout has no
        // nested_scroll_view.
        NestedScrollView scrollView = (NestedScrollView)findViewById(R.id.nested_scroll_view);
        if(scrollView != null){
            scrollView.scrollTo(0, 0);
            scrollView.invalidate();
        }
    }
}
