/*
 * A ViewPager whose swiping can be switched off: while block is true, both touch paths return
 * false without calling ViewPager, so gestures never change the page.
 */
package fr.galrotec.library.design.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UnswipeableViewPager extends ViewPager {
  /**
   * Starts true, so swiping stays off until setBlock(false) is called.
   */
  private boolean block = true;

  public UnswipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UnswipeableViewPager(Context context) {
    super(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return !this.block && super.onInterceptTouchEvent(event);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return !block && super.onTouchEvent(event);
  }

  public void setBlock(boolean block) {
    this.block = block;
  }
}
