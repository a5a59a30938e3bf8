/*
 * Wraps an OkHttp request body so each chunk written to the network sink is counted and reported
 * together with the total length. attach adapts those reports into a horizontal ProgressDialog
 * running from 0 to 100, posting changes to the thread that called attach.
 */
package com.selreto.partnersdk.util;

import android.app.ProgressDialog;
import android.os.Handler;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
	private static final int PROGRESS_DIALOG_MAX = 100;

	private RequestBody requestBody;
	private Listener listener;
	private long written;
	private long contentLength;

	public ProgressRequestBody(RequestBody requestBody, Listener listener) {
		this.requestBody = requestBody;
		this.listener = listener;
		this.written = 0;
		this.contentLength = -1; // fetched on the first progress update
	}

	@Override
	public long contentLength() throws IOException {
		return requestBody.contentLength();
	}

	@Override
	public MediaType contentType() {
		return requestBody.contentType();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// Counts are taken as the buffered wrapper passes data down, so progress follows buffer
		// chunks rather than the wrapped body's individual writes.
		BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
			@Override
			public void write(Buffer source, long byteCount) throws IOException {
				super.write(source, byteCount);
				progress(byteCount);
			}
		});
		requestBody.writeTo(progressSink);
		// Without this flush the last buffered bytes would neither reach the sink nor be counted.
		progressSink.flush();
	}

	private void progress(long byteCount) throws IOException {
		written += byteCount;
		if (contentLength == -1) {
			contentLength = contentLength();
		}
		listener.onProgress(written, contentLength);
	}

	public interface Listener {
		void onProgress(long written, long contentLength);
	}

	public static ProgressRequestBody attach(RequestBody requestBody, final ProgressDialog progressDialog) {
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(PROGRESS_DIALOG_MAX);
		// The Handler binds to the calling thread's Looper, so attach must run on a thread that
		// has one, normally the main thread.
		final Handler handler = new Handler();
		return new ProgressRequestBody(requestBody, new Listener() {
			private int progress = 0;

			@Override
			public void onProgress(long written, long contentLength) {
				if (contentLength > 0) {
					// Percent of bytes written: 512 of 2048 gives 25. Only a change of whole
					// percent posts an update, and an unknown or zero length posts none.
					final int newProgress = (int)(written * 100.0f / contentLength);
					if (newProgress != progress) {
						progress = newProgress;
						handler.post(new Runnable() {
							private int progress = newProgress;
							@Override
							public void run() {
								progressDialog.setProgress(progress);
							}
						});
					}
				}
			}
		});
	}
}
