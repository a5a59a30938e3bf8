/*
 * A map callout: an inflated box with a group icon and a name, whose background InfoWindowDrawable
 * draws a pointer at a given offset. show adds the view as a TileView marker at a point and flags
 * a relayout. In variable mode, measuring reports twice the box width. Layout then centres the box
 * in the parent's drawing area, shifts it so the pointer can still reach the anchor, and clamps it
 * inside that area minus an inset. The resulting rectangle is cached in mTempRect2 and reused
 * until a size change, a switch to variable mode or a new show asks for recomputation.
 */
package com.lansavo.ratp.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.qozix.layouts.TranslationLayout;
import com.qozix.tileview.TileView;

public class InfoWindowView extends ViewGroup {

    /**
     * In fixed mode the box sits at the view's top-left; in variable mode it is repositioned
     * against the parent on each recomputation.
     */
    public static final int ANCHOR_MODE_FIXED = 1;
    public static final int ANCHOR_MODE_VARIABLE = 2;

    private int mAnchorMode;
    private int mBottomOffset;
    private int mInset;
    private LinearLayout mInfoWindow;
    private ImageView mGroupIcon;
    private TextView mName;
    private InfoWindowDrawable mInfoWindowDrawable;

    /**
     * Reused on every layout; mTempRect2 also keeps the last computed box rectangle for layouts
     * that need no recomputation.
     */
    private final Point mTempPoint = new Point();
    private final Rect mTempRect1 = new Rect();
    private final Rect mTempRect2 = new Rect();

    /**
     * Set by show, onSizeChanged and a switch to variable mode; cleared once layoutVariable has
     * recomputed the box position.
     */
    private boolean mNeedRelayout;

    public InfoWindowView(Context context) {
        super(context);
        init(context);
    }

    public InfoWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InfoWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {

        mAnchorMode = ANCHOR_MODE_VARIABLE;

        LayoutInflater.from(context).inflate(R.layout.layout_info_window, this);
        mInset =  getResources().getDimensionPixelSize(R.dimen.info_window_spacing_large);
        mInfoWindow = (LinearLayout) findViewById(R.id.layoutInfoWindow);
        mGroupIcon = (ImageView) findViewById(R.id.ivGroup);
        mName = (TextView) findViewById(R.id.tvName);

        mInfoWindowDrawable = new InfoWindowDrawable(context);

        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mInfoWindow.setBackgroundDrawable(mInfoWindowDrawable);
        } else {
            mInfoWindow.setBackground(mInfoWindowDrawable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int extraPadding = mInset;
        // In variable mode the view reports twice the box width: a 200 px box gives a 400 px view,
        // while the box itself is laid out at 200 px.
        int scale = mAnchorMode != ANCHOR_MODE_VARIABLE ? 1 : 2;

        // The inset is taken off each side, so a 1080 px limit with a 24 px inset offers the box
        // 1032 px; the original measure modes are kept.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - extraPadding * 2;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - extraPadding * 2;

        int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.getMode(widthMeasureSpec));
        int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.getMode(heightMeasureSpec));

        mInfoWindow.measure(widthSpec, heightSpec);

        int measuredWidth = mInfoWindow.getMeasuredWidth() * scale;
        // The bottom offset adds empty height under the box.
        int measuredHeight = mInfoWindow.getMeasuredHeight() + mBottomOffset;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        switch (mAnchorMode){
            case ANCHOR_MODE_VARIABLE:
                layoutVariable(l, t);
                break;
            default:
                layoutFixed();
                break;
        }
    }

    private void layoutFixed(){
        mInfoWindow.layout(0, 0, mInfoWindow.getMeasuredWidth(), mInfoWindow.getMeasuredHeight());
    }

    private void layoutVariable(int l, int t){
        if (mNeedRelayout){
            // The positioning needs the parent's drawing rect and coordinate mapping, so any other
            // parent throws.
            if (!(getParent() instanceof TranslationLayout)){
                throw new IllegalStateException(InfoWindowView.class.getSimpleName() + " can only be used in TranslationLayout");
            }
            TranslationLayout tileView = (TranslationLayout) getParent();
            InfoWindowDrawable drawable = mInfoWindowDrawable;
            Rect mapViewDrawingRect = mTempRect1;
            tileView.getDrawingRect(mapViewDrawingRect);
            Rect selfDrawingRect = mTempRect2;
            getDrawingRect(selfDrawingRect);
            // Maps this view's rect into the parent's coordinates so anchorX is the view's centre
            // as seen by the parent.
            tileView.offsetDescendantRectToMyCoords(this, selfDrawingRect);
            int anchorX = selfDrawingRect.centerX();
            // Centres the box in the parent's width, rounded: a width of 1000 and a box of 400
            // give (600 / 2 + 0.5) = 300.
            int calloutX = (int) (((float) (mapViewDrawingRect.right - mapViewDrawingRect.left - mInfoWindow.getMeasuredWidth())) / 2 + 0.5f);
            // The drawable's margins bound where its pointer can sit on the box; with 20 px
            // margins and calloutX 300 the range is 320 to 680.
            int minX = calloutX + drawable.getLeftMargin();
            int maxX = calloutX + mInfoWindow.getMeasuredWidth() - drawable.getRightMargin();
            int delta = 0;
            // An anchor at 250 lies left of 320, so delta is -70 and calloutX becomes 230, putting
            // the pointer's edge right over the anchor.
            if (anchorX < minX){
                delta = anchorX - minX;
            }
            if (anchorX > maxX){
                delta = anchorX - maxX;
            }
            calloutX += delta;
            selfDrawingRect.set(calloutX, t, calloutX + mInfoWindow.getMeasuredWidth(), t + mInfoWindow.getMeasuredHeight());
            // The inset shrinks the allowed area; offsetToContainRect then gives the shift back
            // inside, and subtracting it moves the box.
            mapViewDrawingRect.inset(mInset, mInset);
            offsetToContainRect(selfDrawingRect, mapViewDrawingRect, mTempPoint);
            calloutX -= mTempPoint.x;
            selfDrawingRect.offset(-mTempPoint.x, 0);
            // Converts from parent coordinates to this view's own, since a child's layout is
            // relative to its parent.
            selfDrawingRect.offset(-l, -t);
            // Pointer position measured from the box's left edge: 250 − 230 = 20 in the example
            // above.
            drawable.setAnchorOffset(anchorX - calloutX);
            mInfoWindow.layout(selfDrawingRect.left, selfDrawingRect.top, selfDrawingRect.right, selfDrawingRect.bottom);
            mNeedRelayout = false;
        } else {
            // Reuses the rectangle cached by the last recomputation.
            mInfoWindow.layout(mTempRect2.left, mTempRect2.top, mTempRect2.right, mTempRect2.bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        mNeedRelayout = true;
    }

    public int getBottomOffset() {
        return mBottomOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        // Negative offsets are clamped to 0; layout is requested only when the value actually
        // changes.
        if (bottomOffset < 0) bottomOffset = 0;
        if (mBottomOffset != bottomOffset){
            mBottomOffset = bottomOffset;
            requestLayout();
            invalidate();
        }
    }

    public int getAnchorMode(){
        return mAnchorMode;
    }

    public void setAnchorMode(int anchorMode){
        // Any value other than the two constants becomes fixed mode.
        switch (anchorMode){
            case ANCHOR_MODE_FIXED:
            case ANCHOR_MODE_VARIABLE:
                break;
            default:
                anchorMode = ANCHOR_MODE_FIXED;
                break;
        }
        if (mAnchorMode != anchorMode){
            mAnchorMode = anchorMode;
            // Switching to variable mode forces a fresh position; switching to fixed hands the
            // drawable the constant -2 as its anchor offset.
            switch (anchorMode){
                case ANCHOR_MODE_VARIABLE:
                    mNeedRelayout = true;
                    break;
                default:
                    mInfoWindowDrawable.setAnchorOffset(-2);
                    break;
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * Left or top overflow gives a negative offset, right or bottom overflow a positive one; if
     * both sides overflow, left and top win. With inner left 10 and outer left 24 the x offset is
     * -14, which the caller subtracts, moving the box right by 14.
     */
    private void offsetToContainRect(Rect innerRect, Rect outerRect, Point outPoint){
        int offsetLeft = Math.min(0, innerRect.left - outerRect.left);
        int offsetTop = Math.min(0, innerRect.top - outerRect.top);
        int offsetRight = Math.max(0, innerRect.right - outerRect.right);
        int offsetBottom = Math.max(0, innerRect.bottom - outerRect.bottom);
        if (offsetLeft == 0){
            offsetLeft = offsetRight;
        }
        if (offsetTop == 0){
            offsetTop = offsetBottom;
        }
        outPoint.set(offsetLeft, offsetTop);
    }

    public void setGroupIcon(int idResource) {
        mGroupIcon.setImageResource(idResource);
    }

    public String getName() {
        return mName.getText().toString();
    }

    public void setName(String name) {
        this.mName.setText(name);
    }

    public void show(TileView pTileView, Point pPosition, boolean withAnimation) {
        // Removing first makes a repeated show move the marker instead of adding it twice.
        pTileView.removeMarker(this);
        pTileView.addMarker(this, pPosition.x, pPosition.y);
        bringToFront();
        // The anchor point changed, so the next layout must recompute the box position.
        mNeedRelayout = true;
        if (withAnimation) {
            Animation myAnimationOn = AnimationUtils.loadAnimation(getContext(), R.anim.info_window_on);
            startAnimation(myAnimationOn);
        }
        setVisibility(View.VISIBLE);
    }

    public void dismiss(boolean withAnimation) {
        setVisibility(View.GONE);
        if (withAnimation){
            Animation myAnimationOff = AnimationUtils.loadAnimation(getContext(), R.anim.info_window_off);
            startAnimation(myAnimationOff);
        }
    }
}
