/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so that parent
 * itself becomes the binding's root. The tab strip and pager are then looked up inside it, and a
 * missing one stops binding with an error that names its ID.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import fr.galrotec.library.design.R;

public final class TabPagerBottomSheetBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private TabPagerBottomSheetBinding(@NonNull View rootView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is required: there is no overload that inflates without a container.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater adds the inflated views to
        // parent.
        inflater.inflate(R.layout.tab_pager_bottom_sheet, parent);
        // The parent is bound, not the value returned by inflate, so getRoot returns the caller's
        // ViewGroup.
        return bind(parent);
    }

    @NonNull
    public static TabPagerBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is kept as a plain View with no cast, so any container type is accepted.
            return new TabPagerBottomSheetBinding(rootView, tabLayout, viewPager);
        }
        // Reached only through a break; id then names whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
