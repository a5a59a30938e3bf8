/*
 * A vertical compound view that inflates a layout with two images, a title and a subtitle, each
 * filled from XML attributes. handleAttributes first stores the values in fields, then init
 * inflates the layout and pushes the values into the child views, hiding any child whose value is
 * null or empty. The values are read once at construction and no method here changes them later.
 * The touch handler handles no event and always returns false.
 */
package fr.bramero.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.tools.utils.L;

public class ContactImageTextButton extends LinearLayoutCompat implements View.OnTouchListener 
{

	private Drawable mTopImage;

	private Drawable mBottomImage;

	private String mTitle;

	private String mSubTitle;

	public ContactImageTextButton(Context context) 
	{
		super(context);
		// With no attributes the fields stay null, so init hides both images and both texts.
		init();
	}

	public ContactImageTextButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		handleAttributes(context, attrs);
		init();
	}

	public ContactImageTextButton(Context context, AttributeSet attrs,
			int defStyle) 
			{
		super(context, attrs, defStyle);
		handleAttributes(context, attrs);
		init();
			}

	private void handleAttributes(Context context, AttributeSet attrs) 
	{
		// These defaults mean that an attribute read failing partway leaves every field not yet
		// read empty.
		mTopImage = null;
		mBottomImage = null;
		mTitle = "";
		mSubTitle = "";
		
		if(attrs != null)
		{
			try
			{
				TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactImageTextButton);
				mTopImage = a.getDrawable(0);
				mBottomImage = a.getDrawable(1);
				// getString returns null for an unset attribute, and setText hides the view for
				// null just as it does for an empty string.
				mTitle = a.getString(2);
				mSubTitle = a.getString(3);
				a.recycle();
			}
			catch(Exception e)
			{
				L.e("error: " + e.getMessage());
			}
		}
	}

	private void init() 
	{
		setOrientation(LinearLayoutCompat.VERTICAL);
		// Because it attaches to this view with true, the inflated children are added directly and
		// the returned layout is this view itself.
		View layout = LayoutInflater.from(getContext()).inflate(R.layout.contact_textimage_button, this, true);
		
		ImageView topImageView = (ImageView) layout.findViewById(R.id.top_image);
		setImage(topImageView, mTopImage);

		ImageView bottomImageView = (ImageView) layout.findViewById(R.id.bottom_image);
		setImage(bottomImageView, mBottomImage);
		
		ParisineTextView titleTextView = (ParisineTextView) layout.findViewById(R.id.title);
		setText(titleTextView, mTitle);
		
		ParisineTextView subTitleTextView = (ParisineTextView) layout.findViewById(R.id.subtitle);
		setText(subTitleTextView, mSubTitle);
	}

	private void setImage(ImageView imageView, Drawable image) 
	{
		// A layout without this id gives null here, and that view is skipped.
		if(imageView != null)
		{
			if(image != null)
			{
				imageView.setImageDrawable(image);
				imageView.setVisibility(VISIBLE);
			}
			else
			{
				imageView.setVisibility(GONE);
			}
		}
	}

	private void setText(ParisineTextView textView, String text) 
	{
		if(textView != null)
		{
			if(!TextUtils.isEmpty(text))
			{
				textView.setText(text);
				textView.setVisibility(VISIBLE);
			}
			else
			{
				textView.setVisibility(GONE);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		boolean isHandled = false;

		// Both cases only break, so down and up events are passed on unhandled.
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}

		return isHandled;
	}
}
