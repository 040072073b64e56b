package com.talnora.core.callback;

/**
 * Common supertype of every callback the SDK hands back to the game.
 */
public interface EfunCallBack {
}
