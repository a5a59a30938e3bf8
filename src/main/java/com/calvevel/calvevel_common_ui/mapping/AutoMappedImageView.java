package com.calvevel.calvevel_common_ui.mapping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.calvevel.calvevel_common_ui.R;

/**
 * ImageView that picks its image from a mapping file and key through VectorMappingUtil.
 * mDrawableId holds the resource id that is currently shown, if it has one.
 */
public class AutoMappedImageView extends AppCompatImageView {

    @Nullable
    private ColorStateList tintList;

    /**
     * Holds the last id set through setImageResource or srcCompat. It becomes 0 after
     * setImageBitmap or setImageDrawable, which carry no resource id.
     */
    @DrawableRes
    @VisibleForTesting
    public int mDrawableId;

    public enum FILE {
        categories,
        generic,
        rubrics,
        suggest,
        banner
    }

    public interface CallBack {
        void onMappingSuccess();

        void onMappingError();
    }

    public AutoMappedImageView(Context context) {
        super(context);
    }

    public AutoMappedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The tint is read from the custom styleable. The srcCompat id is read separately so
            // mDrawableId matches the XML image, and it is 0 when the attribute is absent.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.cui_AutoMappedImageView, 0, 0);
            setTintFromMapping(ta);
            ta.recycle();

            ta = context.getTheme().obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatImageView, 0, 0);
            mDrawableId = ta.getResourceId(androidx.appcompat.R.styleable.AppCompatImageView_srcCompat, 0);
            ta.recycle();
        }
    }

    /***
     * Change resource according to mappingFile and mappingKey
     *
     * @param mappingFile available mapping file target
     * @param mappingKey  mapping key to use in the given mapping file
     * @param srcRes      Image resource that will be used in case of binding error
     */
    public final void setImageFromMapping(@NonNull FILE mappingFile, @NonNull String mappingKey, @DrawableRes int srcRes) {
        setImageFromMapping(mappingFile, mappingKey, srcRes, null);
    }

    /***
     * Change resource according to mappingFile and mappingKey, without fallback image
     *
     * @param mappingFile available mapping file target
     * @param mappingKey  mapping key to use in the given mapping file
     * @param callBack    notified of the binding result
     */
    public final void setImageFromMapping(@NonNull FILE mappingFile, @NonNull String mappingKey, @Nullable CallBack callBack) {
        setImageFromMapping(mappingFile, mappingKey, 0, callBack);
    }

    /***
     * Change resource according to mappingFile and mappingKey
     *
     * @param mappingFile available mapping file target
     * @param mappingKey  mapping key to use in the given mapping file
     * @param srcRes      Image resource that will be used in case of binding error
     */
    public final void setImageFromMapping(@NonNull FILE mappingFile, @NonNull String mappingKey, @DrawableRes int srcRes, @Nullable CallBack callBack) {
        // Reset before the lookup. On success setImageResource stores the mapped id; on failure it
        // stores srcRes.
        mDrawableId = 0;
        boolean bindingSuccess = setImageFromMapping(mappingFile, mappingKey);

        if (bindingSuccess) {
            if(callBack != null) {
                callBack.onMappingSuccess();
            }
        } else {
            // With srcRes 0, as passed by the callback-only overload, the view is left without an
            // image and mDrawableId stays 0.
            setImageResource(srcRes);
            if(callBack != null) {
                callBack.onMappingError();
            }
        }
    }

    /**
     * Returns false and leaves the current image untouched when the lookup for the key yields 0.
     */
    public boolean setImageFromMapping(FILE mappingFile, String mappingKey) {
        VectorMappingUtil mappingUtil = VectorMappingUtil.INSTANCE;

        int drawableRes = 0;
        switch(mappingFile) {
            case banner:
                drawableRes = mappingUtil.getBannerIcon(this.getContext(), mappingKey);
                break;
            case categories:
                drawableRes = mappingUtil.getCategoryIcon(this.getContext(), mappingKey);
                break;
            case generic:
                drawableRes = mappingUtil.getGenericIcon(this.getContext(), mappingKey);
                break;
            case rubrics:
                drawableRes = mappingUtil.getRubricIcon(this.getContext(), mappingKey);
                break;
            case suggest:
                drawableRes = mappingUtil.getSuggestIcon(this.getContext(), mappingKey);
                break;
        }

        boolean bindingSuccess = true;

        if (drawableRes != 0) {
            setImageResource(drawableRes);
        } else {
            bindingSuccess = false;
        }

        return bindingSuccess;
    }

    /**
     * Sets the image tint, clearing any color filter first.
     *
     * @param tint The tint to apply. Set {@code null} to clear the tint.
     */
    public void setTint(@Nullable ColorStateList tint) {
        // Clears any color filter first so it does not stack with the new tint.
        clearColorFilter();
        setImageTintList(tint);
    }

    /**
     * Sets image tint with color
     *
     * @param colorRes The color id to use as the tint.
     */
    public void setTintRes(@ColorRes int colorRes) {
        setTint(ContextCompat.getColorStateList(getContext(), colorRes));
    }

    public void setTintColor(@ColorInt int tintColor) {
        // A single empty state set matches every state, so the color applies whether the view is
        // pressed, selected or neither.
        ColorStateList tint = new ColorStateList(new int[][] {new int[0]}, new int[] {tintColor});
        setTint(tint);
    }

    /**
     * Clears the image tint.
     */
    public void clearTint() {
        setTint(null);
    }

    private void setTintFromMapping(TypedArray ta) {
        // Only applies a tint when the attribute is present. Otherwise the tint from the
        // superclass attributes is kept.
        if (ta.hasValue(R.styleable.cui_AutoMappedImageView_cui_autoMapped_tint)) {
            ColorStateList stateList = ta.getColorStateList(R.styleable.cui_AutoMappedImageView_cui_autoMapped_tint);
            setImageTintList(stateList);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    private void updateColorFilter() {
        if (tintList != null && tintList.isStateful()) {
            setColorFilter(tintList.getColorForState(getDrawableState(), 0));
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mDrawableId = 0;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        mDrawableId = 0;
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        mDrawableId = resId;
    }
}
