/*
 * Builds the Moshi instance used for JSON mapping, registering adapters for dates, HTTP URLs and
 * the model types that supply their own. Dates use Api.DATE_FORMAT in both directions. An
 * unparsable date or URL surfaces as an IOException naming the value and its JSON path, so one bad
 * field fails the whole read.
 */
package com.selreto.partnersdk.util;

import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Barcode;
import com.selreto.partnersdk.api.model.Cashback;
import com.selreto.partnersdk.api.model.Color;
import com.selreto.partnersdk.api.model.Offer;
import com.selreto.partnersdk.api.model.ShortDate;
import com.selreto.partnersdk.api.model.User;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.okhttp.HttpUrl;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public final class MoshiInitializer {

	private MoshiInitializer() {
	}

	public static Moshi init() {
		return new Moshi.Builder()
			.add(Date.class, newDateAdapter())
			.add(ShortDate.class, ShortDate.newAdapter())
			.add(HttpUrl.class, newUrlAdapter())
			.add(Color.class, Color.newAdapter())
			.add(Barcode.Format.class, Barcode.Format.newAdapter())
			.add(User.Gender.class, User.Gender.newAdapter())
			.add(Offer.Type.class, Offer.Type.newAdapter())
			.add(Offer.Publisher.Type.class, Offer.Publisher.Type.newAdapter())
			.add(Cashback.Status.class, Cashback.Status.newAdapter())
			.add(Cashback.Type.class, Cashback.Type.newAdapter())
			.build();
	}

	/**
	 * nullSafe() lets JSON null map to a null Date and back without reaching fromJson or toJson,
	 * where nextString would fail on a null token.
	 */
	private static JsonAdapter<Date> newDateAdapter() {
		return new JsonAdapter<Date>() {
			@Override
			public Date fromJson(JsonReader reader) throws IOException {
				String s = reader.nextString();
				try {
					return Api.DATE_FORMAT.parse(s);
				} catch (ParseException e) {
					// Wrapping keeps the ParseException as the cause while matching the
					// IOException contract of fromJson.
					throw new IOException(String.format("Invalid date \"%s\" at %s", s, reader.getPath()), e);
				}
			}

			@Override
			public void toJson(JsonWriter writer, Date date) throws IOException {
				writer.value(Api.DATE_FORMAT.format(date));
			}
		}.nullSafe();
	}

	private static JsonAdapter<HttpUrl> newUrlAdapter() {
		return new JsonAdapter<HttpUrl>() {
			@Override
			public HttpUrl fromJson(JsonReader reader) throws IOException {
				String s = reader.nextString();
				HttpUrl url = HttpUrl.parse(s);
				// HttpUrl.parse signals an unparsable string, such as a relative path, by
				// returning null rather than throwing.
				if (url == null) {
					throw new IOException(String.format("Invalid URL \"%s\" at %s", s, reader.getPath()));
				}
				return url;
			}

			@Override
			public void toJson(JsonWriter writer, HttpUrl url) throws IOException {
				writer.value(url.toString());
			}
		}.nullSafe();
	}
}
