/*
 * Lazily created shared holder that returns the Twitter user from TwitterPluginImpl and caches it.
 */
package com.talnora.os.control;

import com.talnora.twitter.plugin.TwitterPluginImpl;

import twitter4j.User;

public class TwitterUPlug {

	private static TwitterUPlug plug;
	private User user;
	public static TwitterUPlug instance() {
		if (plug == null) {
			plug = new TwitterUPlug();
		}
		return plug;
	}
	
	public User getUser() {
		TwitterPluginImpl twitter = TwitterPluginImpl.get();
		// With no user info, it returns the last cached user, which starts as null.
		if (twitter.getUserInfo() != null) {
			user = twitter.getUserInfo().getUser();
		}
		return user;
	}

}
