// Stand-in for the Play Services client: connects to the account a test or the example sets.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoogleApiClient {
	public static final int SUCCESS = 0, ERROR = 1, CANCEL = 2;
	private static String account;
	private static int result = SUCCESS;

	/** Id of the signed-in person; with none, the person read after connecting is null. */
	public static void setAccount(String personId) {
		account = personId;
	}

	public static String getAccount() {
		return account;
	}

	/** SUCCESS connects; ERROR fails with no resolution, as a network error does; CANCEL fails with the sign-in screen as its resolution. */
	public static void setResult(int next) {
		result = next;
	}

	public static void reset() {
		account = null;
		result = SUCCESS;
		GooglePlayServicesUtil.setAvailability(ConnectionResult.SUCCESS);
	}

	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected, connecting;

	private GoogleApiClient(Builder builder) {
		callbacks = builder.callbacks;
		failedListener = builder.failedListener;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	/** The outcome arrives later on the main thread, as from the real service. */
	public void connect() {
		connecting = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!connecting) {
				return;
			}
			connecting = false;
			if (result == SUCCESS) {
				connected = true;
				if (callbacks != null) callbacks.onConnected(null);
			} else if (failedListener != null) {
				failedListener.onConnectionFailed(new ConnectionResult(result == CANCEL ? new Intent(ConnectionResult.ACTION_SIGN_IN) : null));
			}
		});
	}

	public void disconnect() {
		connected = connecting = false;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private ConnectionCallbacks callbacks;
		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
		}

		/**
		 * Ignores the api, where the real builder takes an Api object and its build requires at
		 * least one.
		 */
		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		/**
		 * Keeps only the last listener, where the real builder keeps every listener added.
		 */
		public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
			callbacks = listener;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListener = listener;
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
