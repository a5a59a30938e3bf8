/*
 * Reads display metrics from a Context: the pixel size of the default display, and a density
 * bucket name derived from the density factor. A null Context yields a zero-sized result or an
 * empty string instead of an exception.
 */
package fr.bramero.mobile.tools.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils
{
	public static ScreenSize getScreenSize(Context context)
	{
		ScreenSize screenSize;

		if(context == null)
		{
			screenSize = new ScreenSize();
		}
		else
		{
			DisplayMetrics displayMetrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			// Without a WindowManager the metrics keep their constructor values, and those are
			// what get copied into the result.
			if(wm != null)
			{
				wm.getDefaultDisplay().getMetrics(displayMetrics);
			}

			screenSize = new ScreenSize(displayMetrics);
		}

		return screenSize;
	}

	@NonNull
	public static String getScreenDensity(Context context)
	{
		String result = "";

		if(context != null)
		{
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// The density float is matched by its string form, so only these exact factors map to
			// a name; for example 2.625 becomes "2.625", matches no case and leaves the empty
			// string.
			switch(String.valueOf(metrics.density))
			{
				case "0.75":
					result = "ldpi";
					break;
				case "1.0":
					result = "mdpi";
					break;
				case "1.5":
					result = "hdpi";
					break;
				case "2.0":
					result = "xhdpi";
					break;
				case "3.0":
					result = "xxhdpi";
					break;
				case "4.0":
					result = "xxxhdpi";
					break;
			}
		}

		return result;
	}

	public static class ScreenSize
	{
		public int width;
		public int height;

		ScreenSize()
		{
			width = 0;
			height = 0;
		}

		ScreenSize(DisplayMetrics displayMetrics)
		{
			width = displayMetrics.widthPixels;
			height = displayMetrics.heightPixels;
		}
	}
}
