/*
 * Builds a centered, dimmed exit dialog from layout and style resources found by name. The chained
 * setters store button handlers that onCreate attaches, so they must be set before the dialog is
 * first shown. The back key goes to the ExitClickListener held by the ExitUtils singleton.
 */
package com.talnora.os.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.talnora.core.tools.EfunResourceUtil;

public class ExitDialog extends Dialog {
    private Context mContext = null;
    private ImageButton btnLeft, btnRight, btnClose;
    private View.OnClickListener leftBtnListener, rightBtnListener;

    public ExitDialog(Context context) {
        // The theme is resolved by its name at runtime, so a style named dialog must exist among
        // the app's resources.
        super(context, EfunResourceUtil.findStyleIdByName(context, "dialog"));
        this.mContext = context;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dims the activity behind at half strength; the flag is needed for dimAmount to take
        // effect.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        this.getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(getLayoutId("efun_dialog_exit"));
        btnLeft = (ImageButton) findViewById(getViewId("dialog_exit_btn01"));
        btnRight = (ImageButton) findViewById(getViewId("dialog_exit_btn02"));
        btnClose = (ImageButton) findViewById(getViewId("dialog_exit_close"));
        // Listeners set after onCreate has run are not attached, since this is the only place they
        // are bound.
        btnLeft.setOnClickListener(leftBtnListener);
        btnRight.setOnClickListener(rightBtnListener);
        // The close button only dismisses; it reports nothing to any listener.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 设置左侧按钮的点击事件
     */
    public ExitDialog setLeftBtnClickListener(View.OnClickListener l) {
        this.leftBtnListener = l;
        return this;
    }

    /**
     * 设置右边按钮的点击事件
     */
    public ExitDialog setRightBtnClickListener(View.OnClickListener l) {
        this.rightBtnListener = l;
        return this;
    }

    private int getViewId(String veiwIdName) {
        return EfunResourceUtil.findViewIdByName(mContext, veiwIdName);
    }

    private int getLayoutId(String layoutIdName) {
        return EfunResourceUtil.findLayoutIdByName(mContext, layoutIdName);
    }

    /**
     * Never read or written.
     */
    long firstTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitClickListener exitClickListener = ExitUtils.getInstance().getmOnExitClickListener();
            if (exitClickListener != null) {
                // Dismisses before notifying; without a registered listener the back key gets only
                // the default Dialog handling below.
                dismiss();
                exitClickListener.OnKeyBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
