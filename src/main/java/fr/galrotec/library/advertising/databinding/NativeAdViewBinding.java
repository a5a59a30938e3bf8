package fr.galrotec.library.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.advertising.R;

/**
 * A view binding class for the native_ad_view.xml layout file.
 *
 * <p>
 * Provides direct access to the views defined in the native ad container layout.
 * Used to inflate or bind to the ad container view programmatically.
 * </p>
 *
 * @see FrameLayout
 */
public final class NativeAdViewBinding implements ViewBinding {

    /**
     * The root view of the layout, specifically a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * FrameLayout used for holding the ad container view.
     */
    @NonNull
    public final FrameLayout adNativeContainer;

    /**
     * The binding for the skeleton displayed while the ad is loading.
     */
    @NonNull
    public final NativeAdSkeletonBinding adNativeSkeleton;

    /**
     * Private constructor to create an instance of this binding class.
     *
     * @param rootLayout        the root FrameLayout of the layout.
     * @param adNativeContainer the FrameLayout representing the ad container.
     * @param adNativeSkeleton  the skeleton binding for the native ad view.
     */
    private NativeAdViewBinding(@NonNull FrameLayout rootLayout,
                                @NonNull FrameLayout adNativeContainer,
                                @NonNull NativeAdSkeletonBinding adNativeSkeleton) {
        // adNativeContainer and rootLayout refer to the same FrameLayout, so views added to the
        // container become direct children of the root.
        this.rootLayout = rootLayout;
        this.adNativeContainer = adNativeContainer;
        this.adNativeSkeleton = adNativeSkeleton;
    }

    /**
     * Returns the root view of this binding, which is a FrameLayout.
     *
     * @return the root FrameLayout.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds the provided root view to a new instance of NativeAdViewBinding.
     *
     * @param rootView the root view of the layout.
     * @return the binding instance for the inflated layout.
     * @throws NullPointerException if any required views are missing.
     */
    @NonNull
    public static NativeAdViewBinding bind(@NonNull View rootView) {
        // The root view is the FrameLayout container itself
        FrameLayout rootLayout = (FrameLayout) rootView;

        // Find required view by ID
        int skeletonId = R.id.ad_native_skeleton;
        // The skeleton is found as a descendant of the root and then bound on its own. All of
        // native_ad_skeleton's required views must therefore be present inside it as well.
        View skeletonView = ViewBindings.findChildViewById(rootView, skeletonId);

        if (skeletonView == null) {
            // Fails with the resource name when the skeleton view is missing, before any of its
            // child views are looked up.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(skeletonId)));
        }

        // Bind the skeleton view using its binding class
        NativeAdSkeletonBinding adSkeletonBinding = NativeAdSkeletonBinding.bind(skeletonView);

        // Return the binding instance
        return new NativeAdViewBinding(rootLayout, rootLayout, adSkeletonBinding);
    }

    /**
     * Inflates the layout for this binding using the provided LayoutInflater.
     *
     * @param inflater the LayoutInflater used to inflate the layout.
     * @return the binding instance for the inflated layout.
     */
    @NonNull
    public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attachment to the caller.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding using the provided LayoutInflater and attaches it to the root view.
     *
     * @param inflater the LayoutInflater used to inflate the layout.
     * @param root the parent view to attach the inflated layout to.
     * @param attachToRoot whether to attach the inflated layout to the root.
     * @return the binding instance for the inflated layout.
     */
    @NonNull
    public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.native_ad_view, root, false);
        // root must be non-null when attachToRoot is true. The view is added only after inflation
        // finishes, and binding runs on it either way.
        if (attachToRoot) {
            root.addView(view);
        }
        // Bind the inflated view
        return bind(view);
    }
}
