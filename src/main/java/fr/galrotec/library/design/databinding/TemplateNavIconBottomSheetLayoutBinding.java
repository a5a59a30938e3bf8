/*
 * Binds a bottom sheet template whose views are inflated directly into a caller-given parent, so
 * that parent becomes the binding's root. bind then finds the grip, a view stub, the nav icon and
 * a status bar background view inside it in a fixed order. The first missing one aborts binding
 * with an error that names its ID.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class TemplateNavIconBottomSheetLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView templateBottomSheetGrip;
    @NonNull
    public final ViewStub templateBottomSheetStub;
    @NonNull
    public final ImageView templateNavIcon;
    @NonNull
    public final View templateStatusBarBackground;

    private TemplateNavIconBottomSheetLayoutBinding(@NonNull View rootView,
            @NonNull ImageView templateBottomSheetGrip, @NonNull ViewStub templateBottomSheetStub,
            @NonNull ImageView templateNavIcon, @NonNull View templateStatusBarBackground) {
        this.rootView = rootView;
        this.templateBottomSheetGrip = templateBottomSheetGrip;
        this.templateBottomSheetStub = templateBottomSheetStub;
        this.templateNavIcon = templateNavIcon;
        this.templateStatusBarBackground = templateStatusBarBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateNavIconBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is mandatory, since the layout has nothing to bind without a container.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root with no attach flag makes LayoutInflater add the inflated views into
        // parent.
        inflater.inflate(R.layout.template_nav_icon_bottom_sheet_layout, parent);
        // Binding the parent means getRoot returns the caller's ViewGroup, not a new root.
        return bind(parent);
    }

    @NonNull
    public static TemplateNavIconBottomSheetLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path can name the missing ID.
        int id;
        missingId: {
            id = R.id.template_bottom_sheet_grip;
            ImageView templateBottomSheetGrip = ViewBindings.findChildViewById(rootView, id);
            if (templateBottomSheetGrip == null) {
                break missingId;
            }

            id = R.id.template_bottom_sheet_stub;
            // A ViewStub leaves its parent once inflated, so this lookup only succeeds while the
            // stub is still in the tree.
            ViewStub templateBottomSheetStub = ViewBindings.findChildViewById(rootView, id);
            if (templateBottomSheetStub == null) {
                break missingId;
            }

            id = R.id.template_nav_icon;
            ImageView templateNavIcon = ViewBindings.findChildViewById(rootView, id);
            if (templateNavIcon == null) {
                break missingId;
            }

            id = R.id.template_status_bar_background;
            // Typed as plain View, so any view with this ID passes.
            View templateStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (templateStatusBarBackground == null) {
                break missingId;
            }

            // The root is kept uncast, so any parent type works.
            return new TemplateNavIconBottomSheetLayoutBinding(rootView, templateBottomSheetGrip,
                    templateBottomSheetStub, templateNavIcon, templateStatusBarBackground);
        }
        // For example, if only the nav icon is missing, id equals R.id.template_nav_icon when this
        // line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
