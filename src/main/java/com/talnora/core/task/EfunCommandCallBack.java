package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Completion callback of an async command; called on the main thread with the command that ran.
 */
public interface EfunCommandCallBack {
	/**
	 * command is the object that ran, so its response and results can be read here.
	 */
	void cmdCallBack(EfunCommand command);
}
