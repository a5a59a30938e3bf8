/*
 * Groups view helpers: pixel conversion, soft keyboard control, tinting of text and compound
 * drawables, long-click control and guarded dialog dismissal. Only the keyboard methods are
 * instance methods, because they use the InputMethodManager injected into this singleton; the rest
 * are static. Showing the keyboard, and hiding it with a timeout, are posted to the view's message
 * queue, so they run after the current focus work rather than at once.
 */
package fr.galrotec.library.core.android.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class Views {
    private final InputMethodManager inputMethodManager;
    private static final String navigationBarHeightResName = "navigation_bar_height";
    private static final String dimenResType = "dimen";
    private static final String androidPackageName = "android";

    @Deprecated
    public static int dpToPx(int dp) {
        return (int)((float)dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Deprecated
    public static int spToPx(int sp) {
        return (int)((float)sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * Compares the real display size with the size available to the app; any positive difference
     * in width or height counts as a navigation bar. For example, real height 2400 against usable
     * height 2274 leaves 126, so the result is true.
     */
    private static boolean hasNavigationBar(@NonNull WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
    }

    /**
     * Wraps and mutates before tinting so the color applies to this drawable alone and not to
     * state shared with other users of the same resource; a null drawable is ignored.
     */
    private static void tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        wrappedDrawable.setTint(color);
    }

    /**
     * Index order is 0 start or left, 1 top, 2 end or right, 3 bottom. The relative drawable wins,
     * and the absolute one is used only when the relative slot is null; an index outside 0..3
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Drawable getDrawable(TextView view, int left) {
        return view.getCompoundDrawablesRelative()[left] != null ? view.getCompoundDrawablesRelative()[left] : view.getCompoundDrawables()[left];
    }

    /**
     * Hides the keyboard immediately through the view's window token; a null view does nothing.
     */
    public void hideKeyboard(View view) {
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * With a positive timeout the hide runs that many milliseconds later, by re-entering with 0 so
     * the immediate branch fires; a zero or negative timeout hides at once.
     */
    public void hideKeyboard(@Nullable View view, long timeout) {
        if (view != null) {
            if (timeout > 0L) {
                view.postDelayed(() -> {
                    this.hideKeyboardDelayed(view);
                }, timeout);
            } else {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void hideKeyboardDelayed(View view) {
        hideKeyboard(view, 0L);
    }

    /**
     * Focuses the view and moves an EditText cursor to the end of its text, then shows the
     * keyboard 200 ms later so focus has settled first. The view must not be null, because it is
     * dereferenced before any check.
     */
    public void requestFocus(View view) {
        view.requestFocus();
        if (view instanceof EditText) {
            ((EditText) view).setSelection(((EditText) view).getText().length());
        }

        // This check guards only the posted show; focus and cursor placement still happen when
        // there is no manager.
        if (inputMethodManager != null) {
            view.postDelayed(() -> {
                this.showKeyboardDelayed(view);
            }, 200L);
        }

    }

    private void showKeyboardDelayed(View view) {
        // SHOW_IMPLICIT marks the request as not user-initiated, so the system may choose not to
        // show the keyboard.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Applies the same color to each non-null drawable from getCompoundDrawables and then to the
     * text, keeping icons and label in step.
     */
    public static void tintText(@NonNull TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable[] drawableArray = drawables;
        int length = drawables.length;

        for(int index = 0; index < length; ++index) {
            Drawable drawable = drawableArray[index];
            if (drawable != null) {
                tintDrawable(drawable, color);
            }
        }

        view.setTextColor(color);
    }

    /**
     * Stops the window from resizing or panning when the keyboard opens, so the keyboard can cover
     * the focused field.
     */
    public static void setKeyboardAdjustNothing(@NonNull Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * When enable is true, clearing the listener restores default long-click handling; when false,
     * a listener that returns true consumes each long press. Haptic feedback follows the same
     * flag.
     */
    public static void setLongClickable(View view, boolean enable) {
        if (enable) {
            view.setOnLongClickListener((View.OnLongClickListener)null);
        } else {
            view.setOnLongClickListener((v) -> {
                return true;
            });
        }

        view.setHapticFeedbackEnabled(enable);
    }

    /**
     * Protected on a final class, so in practice only code in the same package, such as
     * Views_Factory, can construct it.
     */
    @Inject
    protected Views(InputMethodManager inputMethodManager) {
        super();
        this.inputMethodManager = inputMethodManager;
    }

    /**
     * Dismisses only a non-null dialog that is currently visible; any exception from dismiss is
     * logged at debug level and swallowed, so callers never see it.
     */
    public static void closeDialog(@Nullable DialogFragment dialog) {
        if (dialog != null && dialog.isVisible()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Timber.d(e, "Exception ignorée : parfois le système est incapable de fermer une dialogue");
            }

        }
    }
}
