// Stand-in for the VK sign-in callback holder: only its listener is used.
package com.talnora.vk.callback;

public class VKLoginCallback {
	public interface VKLoginListener {
		/** Called only for a successful login, with the VK user id. */
		void onLoginFinish(String userId);
	}
}
