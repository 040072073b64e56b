package com.talnora.core.task.command.impl;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * GETs a remote text config (e.g. the login-switch file); the body is the response.
 */
public class EfunReadFileConfigCmd extends EfunCommand {
	private final String url;
	private long requestTime;

	public EfunReadFileConfigCmd(String url) {
		this.url = url;
	}

	@Override
	public void execute() {
		// Taken before the request, so it marks when the fetch started, not when the answer came.
		requestTime = System.currentTimeMillis();
		response = get(url);
	}

	/** When the request was made, in ms since the epoch. */
	public long getRequestTime() {
		return requestTime;
	}
}
