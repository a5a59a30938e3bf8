/*
 * An AppCompat edit text that draws a clear icon at its right end and applies a typeface chosen by
 * an integer mode. The icon is shown only while the field is clearable, enabled, focused and
 * non-empty. Focus changes and every text edit re-check this through refreshClearButtonVisibility.
 * A touch release over the icon calls the current OnClearListener, which by default empties the
 * text. Each constructor sets the typeface, and the attribute constructors also read clearable,
 * before init runs, because init measures and shows the icon.
 */
package fr.bramero.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

public class ClearableParisineEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener
{
	private static final int OPACITY_100 = 255;
	/**
	 * 67 out of 255 is about 26 percent; this dimmer alpha is used while the view is disabled.
	 */
	private static final int OPACITY_26 = 67;

	private Drawable imgClearButton;
	/**
	 * Stays off unless the layout attribute or setClearable turns it on.
	 */
	private boolean clearable = false;

	private OnClearListener defaultClearListener = new OnClearListener()
	{
		@Override
		public void onClear()
		{
			ClearableParisineEditText.this.setText("");
		}
	};

	/**
	 * The listener called on a clear tap; it starts as the default, which empties the text.
	 */
	private OnClearListener onClearListener = defaultClearListener;

	public ClearableParisineEditText(Context context)
	{
		super(context);
		// This constructor has no attributes, so mode 0 picks the typeface and clearable stays
		// false.
		setParisine(0);
		init();
	}

	public ClearableParisineEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		handleAttributes(context, attrs);
		loadParisineMode(attrs);
		init();
	}

	public ClearableParisineEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		handleAttributes(context, attrs);
		loadParisineMode(attrs);
		init();
	}

	private void init()
	{
		// mutate gives this view its own drawable state, so the alpha set below does not change
		// the shared ic_clear drawable used elsewhere.
		imgClearButton = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear).mutate();

		setOnFocusChangeListener(this);
		// Keeps the field tall enough for the icon plus the vertical padding, so showing the icon
		// does not change the height.
		setMinHeight(imgClearButton.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom());


		imgClearButton.setAlpha(isEnabled() ? OPACITY_100 : OPACITY_26);

		this.setFocusable(true);
		// Focus is requested at construction; the icon can only appear while the view is focused.
		this.requestFocus();
		refreshClearButtonVisibility();

		addTextChangedListener(this);
		setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				ClearableParisineEditText et = ClearableParisineEditText.this;

				// Only a release over the clear icon on the right clears the text
				if((et.getCompoundDrawables()[2] == null) || (event.getAction() != MotionEvent.ACTION_UP) || (event.getX() <= (et.getWidth() - et.getPaddingRight() - imgClearButton.getIntrinsicWidth())))
					return false;

				// For example, with a width of 400, a right padding of 16 and a 48 px icon, x must
				// be above 336 to reach this line.
				onClearListener.onClear();
				// Returns false even after clearing, so the normal touch handling, such as cursor
				// placement, still runs.
				return false;
			}
		});
	}

	public void refreshClearButtonVisibility()
	{
		// Any one failing condition hides the icon; both hasFocus and isFocused must hold for it
		// to show.
		if(TextUtils.isEmpty(getText()) || !clearable || !isEnabled() || !hasFocus() || !isFocused())
		{
			hideClearButton();
		}
		else
		{
			showClearButton();
		}
	}

	private void hideClearButton()
	{
		// Removes all four compound drawables; the touch test reads index 2, the right slot, so a
		// cleared slot disables clearing by touch.
		setCompoundDrawables(null, null, null, null);
	}

	private void showClearButton()
	{
		setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);
	}

	/**
	 * Called when the text is about to be changed
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// Unused for now
	}

	/**
	 * Called when the text is being changed
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Unused for now
	}

	/**
	 * Called after the text changes
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		refreshClearButtonVisibility();
	}

	private void handleAttributes(Context context, AttributeSet attrs)
	{
		if(attrs != null)
		{
			try
			{
				TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearableParisineEditText);
				// Index 0 is the first attribute of the ClearableParisineEditText styleable; a
				// missing attribute leaves clearable false.
				clearable = a.getBoolean(0, false);
				a.recycle();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			clearable = false;
		}
	}

	/**
	 * Sets if the Clear icon should be displayed or not
	 */
	public void setClearable(boolean clearable)
	{
		this.clearable = clearable;
		refreshClearButtonVisibility();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// The drawable is null until init runs, so calls made before that point skip the alpha
		// update.
		if(imgClearButton != null)
			imgClearButton.setAlpha(isEnabled() ? OPACITY_100 : OPACITY_26);
	}

	private void loadParisineMode(AttributeSet attrs)
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ParisineEditText);

		// A missing attribute gives mode 0, the same as the one-argument constructor.
		int parisine = a.getInt(0, 0);
		setParisine(parisine);

		a.recycle();
	}

	public void setParisine(int parisine)
	{
		// The typeface comes from the application singleton, so that instance must exist before
		// any of these views is built.
		setTypeface(RatpApplication.getInstance().getSpecialFont(parisine));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		refreshClearButtonVisibility();
	}

	//region Listeners
	public interface OnClearListener
	{
		void onClear();
	}
	//endregion

}
