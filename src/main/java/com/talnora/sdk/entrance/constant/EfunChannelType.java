package com.talnora.sdk.entrance.constant;

/**
 * Distribution channel the game tells the SDK about.
 */
public enum EfunChannelType {
    /**
     * name() gives "EFUN" or "GOOGLE_PLAY"; renaming a constant changes that text.
     */
    EFUN,
    GOOGLE_PLAY
}
