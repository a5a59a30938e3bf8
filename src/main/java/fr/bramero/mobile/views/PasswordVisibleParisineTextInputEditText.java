/*
 * Password field with a right-hand eye icon that reveals the text only while the icon is held
 * down. The icon comes from the styled attribute, is placed by init, and a touch listener tracks
 * the press: a touch over the icon calls the listener with true, and lifting or cancelling
 * anywhere calls it with false once. The default listener removes or restores the password
 * transformation while keeping the selection. Every constructor also sets the font through
 * setParisine, from the ParisineEditText attribute or id 0.
 */
package fr.bramero.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

public class PasswordVisibleParisineTextInputEditText extends TextInputEditText {

    /**
     * Listener
     */
    private OnEyePressedListener onEyePressedListener;
    /**
     * Selection is saved before and restored after the transformation change; a null method shows
     * plain text, the stored PasswordTransformationMethod masks it again.
     */
    private OnEyePressedListener defaultEyePressedListener = new OnEyePressedListener() {
        @Override
        public void onEyePressed(boolean pressed) {
            EditText editText = PasswordVisibleParisineTextInputEditText.this;
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            setTransformationMethod(pressed ? null : passwordTransformationMethod);
            editText.setSelection(selectionStart, selectionEnd);
        }
    };

    private Drawable drawable;

    /**
     * True between a touch over the icon and the next ACTION_UP or ACTION_CANCEL, so the false
     * callback fires once per press.
     */
    private boolean eyePressed;

    private PasswordTransformationMethod passwordTransformationMethod = new PasswordTransformationMethod();

    public PasswordVisibleParisineTextInputEditText(Context context) {
        super(context);
        this.onEyePressedListener = defaultEyePressedListener;
        // Set Parisine Font
        setParisine(0);
        // Init components
        init();
    }

    public PasswordVisibleParisineTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so the XML drawable is known when init sizes and places
        // it.
        handleAttributes(context, attrs);
        this.onEyePressedListener = defaultEyePressedListener;
        // Load Parisine Font
        loadParisineMode(attrs);
        // Init components
        init();
    }

    public PasswordVisibleParisineTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handleAttributes(context, attrs);
        this.onEyePressedListener = defaultEyePressedListener;
        // Load Parisine Font
        loadParisineMode(attrs);
        // Init components
        init();
    }

    private void init() {
        // Minimum height fits the icon plus vertical padding, e.g. a 24px icon with 8px top and
        // bottom padding gives 40px.
        if (drawable != null) {
            setMinHeight(drawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom());
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable, in left, top, right,
                // bottom order.
                final int DRAWABLE_RIGHT = 2;
                PasswordVisibleParisineTextInputEditText editText = PasswordVisibleParisineTextInputEditText.this;
                if (editText.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                    // The hit area runs from the icon's left edge to the view's right edge: with
                    // width 300, right padding 16 and a 24px icon, any x above 260 counts.
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Releasing or cancelling anywhere masks the text again.
                        if (eyePressed) {
                            eyePressed = false;
                            onEyePressedListener.onEyePressed(false);
                        }
                    } else if ( event.getX() > editText.getWidth() - editText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        // Any other action over the icon counts as pressed, so text is visible
                        // while the finger is down.
                        eyePressed = true;
                        onEyePressedListener.onEyePressed(true);
                    }
                }
                // Returning false leaves the touch to the EditText itself, so focus and cursor
                // handling still happen.
                return false;
            }
        });
    }

    private void handleAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styledAttributes;
            try {
                // Index 0 of this styleable is taken as the eye drawable; any exception is printed
                // and the drawable stays unset.
                styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PasswordVisibleParisineTextInputEditText);
                drawable = styledAttributes.getDrawable(0);
                styledAttributes.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the drawable; it is not placed on the view or used for the minimum height here.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public interface OnEyePressedListener {
        void onEyePressed(boolean pressed);
    }

    /**
     * Lis et applique le mode Parisine.
     *
     * @param attrs
     *            Les attribut de la view.
     */
    private void loadParisineMode(AttributeSet attrs) {
        Context context = getContext();
        // The font id is read from the first ParisineEditText attribute, defaulting to 0 like the
        // one-argument constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParisineEditText);
        int parisineFontId =  a.getInt(0, 0);
        setParisine(parisineFontId);
        a.recycle();
    }

    /**
     * Applique le mode Parisine.
     *
     * @param parisineFontId
     *            L'id de la police parisine.
     */
    public void setParisine(int parisineFontId) {
        // Font lookup by id is delegated to the application's getSpecialFont.
        Typeface font = RatpApplication.getInstance().getSpecialFont(parisineFontId);
        setTypeface(font);
    }
}
