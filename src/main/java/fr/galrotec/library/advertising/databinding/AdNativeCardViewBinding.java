package fr.galrotec.library.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import fr.galrotec.library.advertising.R;

/**
 * A view binding class for the ad_native_card_view.xml layout file.
 *
 * <p>
 * Provides direct access to the views defined in the native ad card layout.
 * Used to inflate or bind to the native ad view programmatically.
 * </p>
 *
 * @see NativeAdView
 */
public final class AdNativeCardViewBinding implements ViewBinding {

    /**
     * The root view of the layout, specifically a NativeAdView for AdMob.
     */
    @NonNull
    private final NativeAdView rootView;

    /**
     * TextView representing the action button in the native ad.
     */
    @NonNull
    public final TextView adNativeActionBtn;

    /**
     * TextView displaying attribution information in the native ad.
     */
    @NonNull
    public final TextView adNativeAttribution;

    /**
     * TextView showing the headline of the native ad.
     */
    @NonNull
    public final TextView adNativeHeadline;

    /**
     * MediaView used for displaying image or video assets in the native ad.
     */
    @NonNull
    public final MediaView adNativeMediaView;

    /**
     * The NativeAdView itself.
     */
    @NonNull
    public final NativeAdView adNativeView;

    /**
     * Private constructor to create an instance of this binding class.
     *
     * @param rootView            the root view of the layout.
     * @param adNativeActionBtn   the action button view.
     * @param adNativeAttribution the attribution view.
     * @param adNativeHeadline    the headline view.
     * @param adNativeMediaView   the media view.
     * @param adNativeView        the native ad view itself.
     */
    private AdNativeCardViewBinding(@NonNull NativeAdView rootView,
                                    @NonNull TextView adNativeActionBtn,
                                    @NonNull TextView adNativeAttribution,
                                    @NonNull TextView adNativeHeadline,
                                    @NonNull MediaView adNativeMediaView,
                                    @NonNull NativeAdView adNativeView) {
        // rootView and adNativeView are the same NativeAdView object, stored under two names.
        this.rootView = rootView;
        this.adNativeActionBtn = adNativeActionBtn;
        this.adNativeAttribution = adNativeAttribution;
        this.adNativeHeadline = adNativeHeadline;
        this.adNativeMediaView = adNativeMediaView;
        this.adNativeView = adNativeView;
    }

    /**
     * Returns the root view of this binding, which is a NativeAdView.
     *
     * @return the root NativeAdView.
     */
    @NonNull
    @Override
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Binds the provided root view to a new instance of AdNativeCardViewBinding.
     *
     * @param rootView the root view of the layout.
     * @return the binding instance for the inflated layout.
     * @throws NullPointerException if any required views are missing.
     */
    @NonNull
    public static AdNativeCardViewBinding bind(@NonNull View rootView) {
        // Find each required view by ID
        int id = R.id.ad_native_action_btn;
        // findChildViewById searches below rootView. The cast assumes the layout declares a
        // TextView with this ID; a different view type fails with ClassCastException rather than
        // the NullPointerException below.
        TextView adNativeActionBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adNativeActionBtn == null) {
            // A missing ID fails at once, and the message carries its resource name. A layout
            // mismatch therefore shows up at bind time rather than as a later null access.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.ad_native_attribution;
        TextView adNativeAttribution = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adNativeAttribution == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.ad_native_headline;
        TextView adNativeHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adNativeHeadline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The MediaView is required like the text views. Binding fails if the layout has no view
        // with this ID, and the cast assumes a MediaView there.
        id = R.id.ad_native_media_view;
        MediaView adNativeMediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
        if (adNativeMediaView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Create the binding instance
        return new AdNativeCardViewBinding((NativeAdView) rootView, adNativeActionBtn, adNativeAttribution,
                adNativeHeadline, adNativeMediaView, (NativeAdView) rootView);
    }

    /**
     * Inflates the layout for this binding using the provided LayoutInflater.
     *
     * @param inflater the LayoutInflater used to inflate the layout.
     * @return the binding instance for the inflated layout.
     */
    @NonNull
    public static AdNativeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller has to add the returned root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding using the provided LayoutInflater and attaches it to the root view.
     *
     * @param inflater the LayoutInflater used to inflate the layout.
     * @param root     the parent view to attach the inflated layout to.
     * @param attachToRoot whether to attach the inflated layout to the root.
     * @return the binding instance for the inflated layout.
     */
    @NonNull
    public static AdNativeCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.ad_native_card_view, root, false);
        // The layout is always inflated unattached and then added with addView. root must be
        // non-null whenever attachToRoot is true, otherwise addView throws NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        // Bind the inflated view
        return bind(view);
    }
}
