/*
 * Shows the signed-in role page, which may close its activity on its own. When Controls reports
 * the start timer on, a daemon Timer fires after 5 seconds and posts message 1 to handler, which
 * clears that flag and finishes the activity. The logout image instead finishes the activity at
 * once and starts PageContainer again.
 */
package com.talnora.os.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talnora.os.control.Controls;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.ShowRoleView;

import java.util.Timer;
import java.util.TimerTask;

public class ShowRoleFragment extends BaseFragment {

    private ShowRoleView showRoleView;

    @Override
    protected View getContentView() {
        return showRoleView = new ShowRoleView(mContext);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        // handler must exist before the timer is scheduled, because task reads the field only when
        // it runs. This Handler binds to the looper of the thread calling initListeners, so
        // finishActivity runs there rather than on the timer thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Controls.instance().setStartTimer(false);
                        finishActivity();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        if (Controls.instance().getStartTimer()) {
            timer = new Timer(true);
            timer.schedule(task, 5 * 1000);
        }
        Controls.instance().setPlatformLoginType(0);
        Controls.instance().setStartShowRole(true);

        showRoleView.getToleTextView().setOnClickListener(this);
        showRoleView.getLogoutImageView().setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        if(v == showRoleView.getLogoutImageView()){
            finishActivity();
            Controls.instance().setStartTimer(false);
            Intent it = new Intent(mContext, PageContainer.class);
            mContext.startActivity(it);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page that is gone must not close the activity or clear the flag later.
        if (timer != null) {
            timer.cancel();
        }
    }

    // 5秒后通知handler关闭页面
    private Timer timer;
    TimerTask task = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    Handler handler = null;

}
