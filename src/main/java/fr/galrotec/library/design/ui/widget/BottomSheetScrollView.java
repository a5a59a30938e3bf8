/*
 * A NestedScrollView that carries its own BottomSheetBehavior, which CoordinatorLayout obtains
 * through getBehavior when this view is placed inside it. Each constructor builds that behavior
 * from the same attributes as the view, and scrollToTop moves the content back to its start.
 */
package fr.galrotec.library.design.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetScrollView extends NestedScrollView implements CoordinatorLayout.AttachedBehavior {

  /**
   * Built once per view from the view's own AttributeSet, so bottom-sheet attributes set on this
   * view's tag configure it; the one-argument constructor passes null and gets the behavior's
   * defaults.
   */
  private final BottomSheetBehavior behavior;

  public BottomSheetScrollView(@NonNull Context context) {
    super(context);
    behavior = new BottomSheetBehavior<>(context, null);
  }

  public BottomSheetScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    behavior = new BottomSheetBehavior<>(context, attrs);
  }

  public BottomSheetScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    behavior = new BottomSheetBehavior<>(context, attrs);
  }

  /**
   * fling(0) restarts the scroller with zero velocity, so a fling already running does not keep
   * moving the content after scrollTo has jumped to the top.
   */
  public void scrollToTop() {
    fling(0);
    scrollTo(0, 0);
  }

  @NonNull
  @Override
  public BottomSheetBehavior getBehavior() {
    return behavior;
  }
}
