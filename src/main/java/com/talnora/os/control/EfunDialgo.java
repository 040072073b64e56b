/*
 * Shows a cancelable "Loading..." ProgressDialog that ignores outside touches, through a lazily
 * created singleton. Each show builds a new dialog and keeps only the latest one, which dismiss
 * closes, so dismiss needs a prior show.
 */
package com.talnora.os.control;

import android.app.ProgressDialog;
import android.content.Context;

/**loading拉取数据的操作*/

public class EfunDialgo {
    private EfunDialgo() {
    }
    public static EfunDialgo efunDialgo;
    public static EfunDialgo getIntance(){
        if(efunDialgo!=null){
            return efunDialgo;
        }
        return efunDialgo=new EfunDialgo();
    }
    public static Context mContext;
    ProgressDialog dialog =null;

    /**显示*/
    public void show(Context mContext){
         dialog=new ProgressDialog(mContext);
        dialog.setMessage("Loading...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**关闭*/
    public void dismiss(){
        dialog.dismiss();
    }
}
