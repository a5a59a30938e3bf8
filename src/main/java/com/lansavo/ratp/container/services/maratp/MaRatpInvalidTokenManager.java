/*
 * Serialises reconnection after a token is rejected. Each call runs a ReconnectCallable on a new
 * thread named like the caller and blocks until it finishes. The callable holds a process-wide
 * semaphore so only one reconnection runs at a time, and skips reconnecting when the manager's
 * current connection no longer equals the failing one. Reconnection goes through
 * MaRatpConnectionManager.connectTo, and the boolean result tells the caller whether to retry its
 * action.
 */
package com.lansavo.ratp.container.services.maratp;

import android.content.Context;
import android.util.Log;

import com.lansavo.ratp.container.services.maratp.action.IMaRatpAction;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;

public class MaRatpInvalidTokenManager {
	private static final String TAG = MaRatpInvalidTokenManager.class.getSimpleName();
	
	private static final int TIMEOUT = 10;
	
	/**
	 * A single permit shared by every callable, held across the whole compare-and-reconnect, so
	 * two threads holding the same stale connection do not both reconnect.
	 */
	private static Semaphore sMutex = new Semaphore(1);
	
	/**
	 * Holder idiom: INSTANCE is built on the first getInstance call, with class initialisation
	 * making that lazy and thread-safe.
	 */
	private static class MaRatpInvalidTokenManagerHelper {
		private static final MaRatpInvalidTokenManager INSTANCE = new MaRatpInvalidTokenManager();
	}

	private MaRatpInvalidTokenManager() {
	}
	
	public static MaRatpInvalidTokenManager getInstance() {
		return MaRatpInvalidTokenManagerHelper.INSTANCE;
	}

	/**
	 * Blocks the calling thread until the callable finishes. An interruption while waiting, or any
	 * exception thrown inside call (including a MaRatpException rethrown after a failed
	 * connectTo), surfaces as MaRatpException(2), so the original code is lost.
	 */
	public boolean reconnectOnInvalidToken(Context context, IMaRatpAction.ActionState actionState, MaRatpConnection connection) 
			throws MaRatpException {
		String threadPrefName = Thread.currentThread().getName();

		ReconnectCallable callable = new ReconnectCallable(context, actionState, connection);
		FutureTask<Boolean> future = new FutureTask<Boolean>(callable);

		Thread thread = new Thread(future, threadPrefName);
		thread.start();
		
		try {
			return future.get();
		} catch (InterruptedException | ExecutionException e) {
			throw new MaRatpException(2);
		}
	}
	
	private static class ReconnectCallable implements Callable<Boolean> {
		private static final String TAG = ReconnectCallable.class.getSimpleName();

		/**
		 * Held weakly so the pending callable doesn't keep the context alive; if it has been
		 * collected, call returns false without reconnecting.
		 */
		private WeakReference<Context> mWeakContext;
		private IMaRatpAction.ActionState mActionState;
		private MaRatpConnection mConnection;

		public ReconnectCallable(Context context, IMaRatpAction.ActionState actionState, 
				MaRatpConnection connection) {
			mWeakContext = new WeakReference<Context>(context);
			mActionState = actionState;
			mConnection = connection;
		}

		public Boolean call() throws MaRatpException {
			String threadPrefName = Thread.currentThread().getName();
			
			boolean result = false;

			try {
				sMutex.acquire();

				Log.v(TAG, "Thread: " + threadPrefName + " -> mutex.acquire");

				Context context = mWeakContext.get();
				// Without a context or an action state nothing is attempted and false is returned.
				if ((context != null) && (mActionState != null)) {
					MaRatpConnectionManager connectionManager = 
							MaRatpConnectionManager.getInstance();
					MaRatpConnection currentOwnerToken = connectionManager.getConnection();

					Log.v(TAG, "Thread: " +
							threadPrefName +
							" / mInvalidOwnerToken: " +
							((mConnection == null) ? "null" : mConnection.toString()) +
							" / currentOwnerToken: " +
							((currentOwnerToken == null) ? "null" : currentOwnerToken.toString()));

					// A null failing connection, or one still equal to the manager's current
					// connection, makes this thread reconnect. Otherwise the connection has
					// already changed, and the caller is only told whether its action state asks
					// for a retry.
					if ((mConnection == null) || (mConnection.equals(currentOwnerToken))) {
						Log.v(TAG, "Thread: " + threadPrefName +
								" -> reconnectOnInvalidToken");

						result = reconnectOnInvalidToken(context, mActionState);

						currentOwnerToken = connectionManager.getConnection();
						Log.v(TAG, "Thread: " +
								threadPrefName +
								" / mInvalidOwnerToken: " +
								((mConnection == null) ? "null" : mConnection.toString()) +
								" / currentOwnerToken: " +
								((currentOwnerToken == null) ? "null" : currentOwnerToken.toString()));
						
					} else {						
						// Returning here still runs the finally block, so the permit is released.
						return mActionState.isRetryAfterConnect();
					}
				}
			} catch (InterruptedException e) {
				Log.e(TAG, "InterruptedException: " + e.getMessage(), e);
			} finally {
				sMutex.release();
				Log.v(TAG, "Thread: " + threadPrefName + " -> mutex.release");
			}
			
			return result;
		}

		/**
		 * Connects again through connectTo with no credentials. On success it returns the action's
		 * retry flag. On failure it rethrows the caught exception when its code is 2 or 3, and
		 * returns false for any other code.
		 */
		private boolean reconnectOnInvalidToken(Context context, IMaRatpAction.ActionState actionState) throws MaRatpException {
			boolean result, retryAfterConnect = false;

			MaRatpConnectionManager.OnErrorValueCatcher catcher = new MaRatpConnectionManager.OnErrorValueCatcher();
			
			result = MaRatpConnectionManager.getInstance().connectTo(context, 
					true, null, catcher, null);
			
			if (result) {
				retryAfterConnect = actionState.isRetryAfterConnect();
			}
			
			if (!result) {
				int exType = catcher.exception.getExceptionType();
				switch (exType) {
				case 2:
				case 3:
					throw catcher.exception;
				}
			}
			
			return retryAfterConnect;
		}
	}
}
