/*
 * Binds the slideshow layout to typed view fields. inflate() builds the view tree from
 * R.layout.slideshow_layout and passes its root to bind(). bind() looks up six child views by ID
 * and wraps them, with the root, in one immutable object, and getRoot() returns that root. Every
 * field is final and non-null because bind() refuses to build the object when any required view is
 * missing.
 */
package fr.galrotec.library.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.slideshow.R;

public final class SlideshowLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier slideshowBarrierButtons;

    @NonNull
    public final LoadableButton slideshowComplete;

    @NonNull
    public final LoadableButton slideshowNext;

    @NonNull
    public final TabLayout slideshowPageIndicator;

    @NonNull
    public final LoadableButton slideshowSkip;

    @NonNull
    public final ViewPager slideshowViewPager;

    private SlideshowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier slideshowBarrierButtons,
                                   @NonNull LoadableButton slideshowComplete, @NonNull LoadableButton slideshowNext,
                                   @NonNull TabLayout slideshowPageIndicator, @NonNull LoadableButton slideshowSkip,
                                   @NonNull ViewPager slideshowViewPager) {
        this.rootView = rootView;
        this.slideshowBarrierButtons = slideshowBarrierButtons;
        this.slideshowComplete = slideshowComplete;
        this.slideshowNext = slideshowNext;
        this.slideshowPageIndicator = slideshowPageIndicator;
        this.slideshowSkip = slideshowSkip;
        this.slideshowViewPager = slideshowViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SlideshowLayoutBinding bind(@NonNull View rootView) {
        // id holds the last ID looked up, so when a lookup fails the exception below can name the
        // view that was missing.
        int id;
        // Any failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw. Lookups run in field order, so only the first missing view is
        // reported: with both skip and view pager absent, the message names the slideshow_skip
        // resource.
        missingId:
        {
            id = R.id.slideshow_barrier_buttons;
            Barrier slideshowBarrierButtons = ViewBindings.findChildViewById(rootView, id);
            if (slideshowBarrierButtons == null) {
                break missingId;
            }
            id = R.id.slideshow_complete;
            LoadableButton slideshowComplete = ViewBindings.findChildViewById(rootView, id);
            if (slideshowComplete == null) {
                break missingId;
            }
            id = R.id.slideshow_next;
            LoadableButton slideshowNext = ViewBindings.findChildViewById(rootView, id);
            if (slideshowNext == null) {
                break missingId;
            }
            id = R.id.slideshow_page_indicator;
            TabLayout slideshowPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (slideshowPageIndicator == null) {
                break missingId;
            }
            id = R.id.slideshow_skip;
            LoadableButton slideshowSkip = ViewBindings.findChildViewById(rootView, id);
            if (slideshowSkip == null) {
                break missingId;
            }
            id = R.id.slideshow_view_pager;
            ViewPager slideshowViewPager = ViewBindings.findChildViewById(rootView, id);
            if (slideshowViewPager == null) {
                break missingId;
            }
            // The cast requires the bound root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new SlideshowLayoutBinding((ConstraintLayout) rootView, slideshowBarrierButtons, slideshowComplete, slideshowNext,
                    slideshowPageIndicator, slideshowSkip, slideshowViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SlideshowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideshowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // This always inflates with attachToParent false, so the call returns the layout root
        // itself rather than the parent. The parent is still used to compute the root's layout
        // params.
        View root = inflater.inflate(R.layout.slideshow_layout, parent, false);
        if (attachToParent) {
            // Attaching here needs a non-null parent; passing true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
