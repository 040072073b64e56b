/*
 * Callback base with two hooks, login and register, each receiving a Context and an int
 * first-login value.
 */
package com.talnora.os.control;

import android.content.Context;

public abstract class AdsEventListener {
    public abstract void loginEvent(final Context context, final int isFirstLoginInt);
    public abstract void registerEvent(final Context context, final int isFirstLoginInt);
}
