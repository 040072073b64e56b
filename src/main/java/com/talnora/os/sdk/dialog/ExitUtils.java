/*
 * Creates and shows the exit dialog and keeps the caller's ExitClickListener in a lazily created
 * singleton, where ExitDialog reads it for the back key; showDialog must run before dismiss.
 */
package com.talnora.os.sdk.dialog;

import android.content.Context;
import android.view.View;

public class ExitUtils {
    private static ExitUtils mInstance;
    private static String URL_FB = "https://www.facebook.com/examplegamepage/";
    private static String URL_GAME_GW = "http://game.example/";
    public ExitClickListener mOnExitClickListener;

    public static ExitUtils getInstance() {
        if (mInstance == null)
            mInstance = new ExitUtils();
        return mInstance;
    }

    public ExitDialog dialog=null;

    /**
     * Each call builds a new dialog and replaces both the stored dialog and the stored listener;
     * the button handlers forward to the listener passed here, not the stored one.
     */
    public void showDialog(final Context context, final ExitClickListener listener) {

        this.mOnExitClickListener = listener;

   dialog = new ExitDialog(context);
        dialog.setLeftBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Button clicks do not dismiss the dialog themselves; the listener must
                        // close it if needed.
                        if (listener != null)
                            listener.OnLeftBtn();
                    }
                }).setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.OnRightBtn();
                    }
                }).show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public ExitClickListener getmOnExitClickListener() {
        return mOnExitClickListener;
    }

    public void setmOnPayListener(ExitClickListener listener) {
        this.mOnExitClickListener = listener;
    }
}
