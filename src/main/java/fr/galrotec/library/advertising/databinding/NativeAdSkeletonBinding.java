package fr.galrotec.library.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.advertising.R;

/**
 * A view binding class for the native_ad_skeleton.xml layout file.
 *
 * <p>
 * Provides direct access to the views defined in the skeleton layout.
 * Used to inflate or bind to the skeleton view programmatically.
 * </p>
 *
 * @see ConstraintLayout
 */
public final class NativeAdSkeletonBinding implements ViewBinding {

    /**
     * The root view of the layout, specifically a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * TextView representing the routeResultAdNativeAction.
     */
    @NonNull
    public final TextView routeResultAdNativeAction;

    /**
     * View used to show the shimmering effect on the routeResultAdNativeAction.
     */
    @NonNull
    public final View routeResultAdNativeActionShimmer;

    /**
     * TextView representing the routeResultAdNativeDescription.
     */
    @NonNull
    public final TextView routeResultAdNativeDescription;

    /**
     * View used to show the shimmering effect on the routeResultAdNativeDescription.
     */
    @NonNull
    public final View routeResultAdNativeDescriptionShimmer;

    /**
     * ImageView used for displaying the routeResultAdNativeImage.
     */
    @NonNull
    public final ImageView routeResultAdNativeImage;

    /**
     * View used to show the shimmering effect on the routeResultAdNativeImage.
     */
    @NonNull
    public final View routeResultAdNativeImageShimmer;

    /**
     * TextView representing the routeResultAdNativeTitle.
     */
    @NonNull
    public final TextView routeResultAdNativeTitle;

    /**
     * View used to show the shimmering effect on the routeResultAdNativeTitle.
     */
    @NonNull
    public final View routeResultAdNativeTitleShimmer;

    /**
     * Private constructor to create an instance of this binding class.
     *
     * @param rootLayout                        the root ConstraintLayout of the layout.
     * @param routeResultAdNativeAction         TextView representing the routeResultAdNativeAction.
     * @param routeResultAdNativeActionShimmer  View for shimmering effect on the routeResultAdNativeAction.
     * @param routeResultAdNativeDescription    TextView representing the routeResultAdNativeDescription.
     * @param routeResultAdNativeDescriptionShimmer View for shimmering effect on the routeResultAdNativeDescription.
     * @param routeResultAdNativeImage          ImageView displaying the routeResultAdNativeImage.
     * @param routeResultAdNativeImageShimmer   View for shimmering effect on the routeResultAdNativeImage.
     * @param routeResultAdNativeTitle          TextView representing the routeResultAdNativeTitle.
     * @param routeResultAdNativeTitleShimmer   View for shimmering effect on the routeResultAdNativeTitle.
     */
    private NativeAdSkeletonBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull TextView routeResultAdNativeAction,
                                    @NonNull View routeResultAdNativeActionShimmer,
                                    @NonNull TextView routeResultAdNativeDescription,
                                    @NonNull View routeResultAdNativeDescriptionShimmer,
                                    @NonNull ImageView routeResultAdNativeImage,
                                    @NonNull View routeResultAdNativeImageShimmer,
                                    @NonNull TextView routeResultAdNativeTitle,
                                    @NonNull View routeResultAdNativeTitleShimmer) {
        // Each text or image view is paired with a shimmer placeholder view. All nine references
        // are required, and bind() never passes a null one.
        this.rootLayout = rootLayout;
        this.routeResultAdNativeAction = routeResultAdNativeAction;
        this.routeResultAdNativeActionShimmer = routeResultAdNativeActionShimmer;
        this.routeResultAdNativeDescription = routeResultAdNativeDescription;
        this.routeResultAdNativeDescriptionShimmer = routeResultAdNativeDescriptionShimmer;
        this.routeResultAdNativeImage = routeResultAdNativeImage;
        this.routeResultAdNativeImageShimmer = routeResultAdNativeImageShimmer;
        this.routeResultAdNativeTitle = routeResultAdNativeTitle;
        this.routeResultAdNativeTitleShimmer = routeResultAdNativeTitleShimmer;
    }

    /**
     * Returns the root view of this binding, which is a ConstraintLayout.
     *
     * @return the root ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds the provided root view to a new instance of NativeAdSkeletonBinding.
     *
     * @param rootView the root view of the layout.
     * @return the binding instance for the inflated layout.
     * @throws NullPointerException if any required views are missing.
     */
    @NonNull
    public static NativeAdSkeletonBinding bind(@NonNull View rootView) {
        // Find each required view by ID
        int id = R.id.route_result_ad_native_action;
        // Views are looked up in a fixed order, and the first missing ID aborts binding. A layout
        // missing several views reports only the earliest one in this sequence.
        TextView routeResultAdNativeAction = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (routeResultAdNativeAction == null) {
            // The message carries the resource name of the missing ID, which identifies the view
            // absent from native_ad_skeleton.xml.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.route_result_ad_native_action_shimmer;
        // Shimmer views are kept as plain View with no cast, so any view type at this ID satisfies
        // the binding.
        View routeResultAdNativeActionShimmer = ViewBindings.findChildViewById(rootView, id);
        if (routeResultAdNativeActionShimmer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.route_result_ad_native_description;
        TextView routeResultAdNativeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (routeResultAdNativeDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.route_result_ad_native_description_shimmer;
        View routeResultAdNativeDescriptionShimmer = ViewBindings.findChildViewById(rootView, id);
        if (routeResultAdNativeDescriptionShimmer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.route_result_ad_native_image;
        // The cast assumes an ImageView at this ID. Any other view type throws ClassCastException
        // before the null check is reached.
        ImageView routeResultAdNativeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (routeResultAdNativeImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.route_result_ad_native_image_shimmer;
        View routeResultAdNativeImageShimmer = ViewBindings.findChildViewById(rootView, id);
        if (routeResultAdNativeImageShimmer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.route_result_ad_native_title;
        TextView routeResultAdNativeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (routeResultAdNativeTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.route_result_ad_native_title_shimmer;
        View routeResultAdNativeTitleShimmer = ViewBindings.findChildViewById(rootView, id);
        if (routeResultAdNativeTitleShimmer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Return the binding instance
        return new NativeAdSkeletonBinding((ConstraintLayout) rootView, routeResultAdNativeAction, routeResultAdNativeActionShimmer,
                routeResultAdNativeDescription, routeResultAdNativeDescriptionShimmer, routeResultAdNativeImage,
                routeResultAdNativeImageShimmer, routeResultAdNativeTitle, routeResultAdNativeTitleShimmer);
    }

    /**
     * Inflates the layout for this binding using the provided LayoutInflater.
     *
     * @param inflater the LayoutInflater used to inflate the layout.
     * @return the binding instance for the inflated layout.
     */
    @NonNull
    public static NativeAdSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static NativeAdSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.native_ad_skeleton, root, false);
        // Attaching happens after inflation through addView, so root must be non-null when
        // attachToRoot is true.
        if (attachToRoot) {
            root.addView(view);
        }
        // Bind the inflated view
        return bind(view);
    }
}
