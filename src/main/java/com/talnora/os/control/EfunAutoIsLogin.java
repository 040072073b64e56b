/*
 * Keeps a logout flag behind a lazily created singleton. The flag is static, so setLogout through
 * any instance changes what every isLogout call returns. A static Context field is also exposed.
 */
package com.talnora.os.control;

import android.content.Context;

/**保存是否已注销的状态的单例*/
public class EfunAutoIsLogin {
    private static boolean logout = false;
    private EfunAutoIsLogin() {

    }

    public static EfunAutoIsLogin autoIsLogin;
    public static EfunAutoIsLogin getInstance() {
        if (autoIsLogin != null) {
            return autoIsLogin;
        }
        return autoIsLogin = new EfunAutoIsLogin();
    }

    public boolean isLogout() {
        return logout;
    }

    public void setLogout(boolean logout) {
        EfunAutoIsLogin.logout = logout;
    }
    public static Context mContext;

}
