// Stand-in for ShowcaseView 4.x's com.espian.showcaseview.ShowcaseView (not served): the highlight drawing is not
// rebuilt; the overlay shows the step's title and text over the activity with an OK button (unless noButton), and
// hides on that button (performButtonClick) or, with hideOnClickOutside, on a tap anywhere, telling its listener.
package com.espian.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.espian.showcaseview.targets.Target;

public class ShowcaseView extends LinearLayout {

    public static class ConfigOptions {
        public boolean hideOnClickOutside = false;
        public boolean noButton = false;
        public boolean blockInside = false;
    }

    private OnShowcaseEventListener listener;
    private final Button button;
    private final Target target;

    private ShowcaseView(Context context, Target target, String title, String text, ConfigOptions options) {
        super(context);
        this.target = target;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        TextView textView = new TextView(context);
        textView.setText(text);
        addView(titleView);
        addView(textView);
        button = new Button(context);
        button.setText(android.R.string.ok);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        if (!options.noButton) {
            addView(button);
        }
        if (options.hideOnClickOutside) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
    }

    public static ShowcaseView insertShowcaseView(Target target, Activity activity, String title, String text,
            ConfigOptions options) {
        ShowcaseView view = new ShowcaseView(activity, target, title, text, options == null ? new ConfigOptions() : options);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setOnShowcaseEventListener(OnShowcaseEventListener listener) {
        this.listener = listener;
    }

    public Target getTarget() {
        return target;
    }

    public void performButtonClick() {
        button.performClick();
    }

    /**
     * Draws nothing here, whereas ShowcaseView animates a hand moving from the start point to the
     * end point.
     */
    public void animateGesture(float startX, float startY, float endX, float endY) {
    }

    /**
     * Removes the view at once, whereas ShowcaseView fades it out first and only then calls
     * onShowcaseViewDidHide.
     */
    public void hide() {
        if (listener != null) {
            listener.onShowcaseViewHide(this);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onShowcaseViewDidHide(this);
        }
    }
}
