/*
 * Base for a full-screen panel that slides in from the bottom and shows subclass content inside a
 * scroll view. Construction inflates the shared frame, then fills in the title and content through
 * the abstract hooks. open fills the content from a FinalData, sizes the view to the display and
 * animates the first child in. close asks the subclass for a FinalData and hands it, with
 * getPopInId, to the listener. It then slides the frame out and hides the view when that animation
 * ends.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lansavo.ratp.R;

public abstract class BottomPopInView extends LinearLayout {

    private Animation mStart;
    private Animation mEnd;

    private BottomPopInViewListener mListener;

    /**
     * Both the chevron and a click on the view itself close with the listener callback.
     */
    private View.OnClickListener onClickClose = new OnClickListener() {

        @Override
        public void onClick(View v) {
            close();
        }
    };

    public BottomPopInView(Context context) {
        super(context);
        init();
    }

    public BottomPopInView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomPopInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the base constructors, so getTitleId, getViewContent and initViewContent are
     * called before any subclass field initializers have run.
     */
    private void init() {
        Context ctx = getContext();
        // In the layout editor nothing is inflated and both animations stay null.
        if (ctx == null || isInEditMode()) return;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        inflater.inflate(R.layout.view_bottom_popin, this, true);
        ((TextView) findViewById(R.id.bottom_view_title)).setText(getTitleId());
        findViewById(R.id.chevron).setOnClickListener(onClickClose);
        setOnClickListener(onClickClose);
        mStart = AnimationUtils.loadAnimation(ctx, R.anim.slide_up);
        mEnd = AnimationUtils.loadAnimation(ctx, R.anim.slide_down);
        // The view is hidden only when the slide-down ends, so isOpen stays true while it animates
        // out.
        mEnd.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The content layout is attached inside the frame's ScrollView, and that ScrollView is
        // what initViewContent receives.
        ScrollView parentScrollView = (ScrollView) findViewById(R.id.bottom_view_content);
        inflater.inflate(getViewContent(), parentScrollView, true);
        initViewContent(parentScrollView);
    }

    public void open(FinalData datas) {
        Context ctx = getContext();

        if (ctx == null) return;
        Resources ress = ctx.getResources();
        if (ress == null) return;
        DisplayMetrics displayMetrics = ress.getDisplayMetrics();

        // Content is filled before the view becomes visible, so the first frame shows the new
        // data.
        updateDatas(datas);
        setY(0);
        // Requires layout params, which the view has once it sits in a parent.
        getLayoutParams().width = displayMetrics.widthPixels;
        getLayoutParams().height = displayMetrics.heightPixels;
        setVisibility(View.VISIBLE);
        // The slide applies to the first child, the frame inflated in init, not to this view.
        getChildAt(0).startAnimation(mStart);
    }

    public boolean isOpen() {
        return getVisibility() == View.VISIBLE;
    }

    public void close() {
        if(mListener != null){
            // prepareDatas runs only when a listener is set; closeWithoutAction skips it entirely.
            mListener.onModifyDataFromPopIn(prepareDatas(), getPopInId());
        }
        closeWithoutAction();
    }

    public void closeWithoutAction() {
        Context ctx = getContext();
        if (ctx == null) return;
        getChildAt(0).startAnimation(mEnd);
    }

    /**
     * Appelé à l'init
     */
    protected abstract void initViewContent(View contentView);

    /**
     * Title id
     */
    protected abstract int getTitleId();

    /**
     * Layout id
     */
    protected abstract int getViewContent();

    /**
     * Appelé à l'ouverture
     */
    protected abstract void updateDatas(FinalData datas);

    /**
     * Appelé à la fermeture
     */
    protected abstract FinalData prepareDatas();

    public interface FinalData {}

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface BottomPopInViewListener{
        void onModifyDataFromPopIn(FinalData datas, int epopInId);
    }

    public void setBottomPopInListener(BottomPopInViewListener listener){
        this.mListener = listener;
    }

    protected abstract int getPopInId();

}
