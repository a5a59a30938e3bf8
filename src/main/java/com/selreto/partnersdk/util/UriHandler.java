/*
 * Recognizes offer deep links and opens OfferActivity for them. The path must begin with /offer/
 * or /offers/ followed by 24 lowercase hex characters, and anything may follow. A non-matching or
 * absent path returns false so the caller can handle the URI.
 */
package com.selreto.partnersdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selreto.partnersdk.activity.OfferActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriHandler {

	public boolean handleUri(Uri uri, Context context) {
		String path = uri.getPath();
		return (path != null && handlePathOffer(path, context));
	}

	private boolean handlePathOffer(String path, Context context) {
		Pattern pattern = Pattern.compile("^/offer(s)?/([0-9a-f]{24})");
		Matcher matcher = pattern.matcher(path);
		if (matcher.find()) {
			// Matched
			String offerId = matcher.group(2);
			Intent intent = OfferActivity.createIntent(context, offerId);
			context.startActivity(intent);
			return true;
		} else {
			return false;
		}
	}
}
