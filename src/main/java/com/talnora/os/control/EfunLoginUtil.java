/*
 * Turns a server JSON config into per-channel switches for account login and registration, kept in
 * one lazily created shared instance. efunJsonForLoginParas reads the twitter, mac, vk, fb, google
 * and efun sections into beans, plus optional display order numbers. The is*Login, is*Register,
 * isLoginOpen and isRegisterOpen checks then return false when the caller's app platform, version
 * or package name appears in that channel's '|'-separated list, and true otherwise. The beans are
 * created once and only overwritten by sections present in a later parse, so earlier values
 * persist. sort is a standalone ascending bubble sort for int arrays.
 */
package com.talnora.os.control;

import android.text.TextUtils;

import com.talnora.os.bean.EfunLoginBean;
import com.talnora.os.bean.FacebookLoginBean;
import com.talnora.os.bean.GoogleLoginBean;
import com.talnora.os.bean.MacLoginBean;
import com.talnora.os.bean.TwitterBean;
import com.talnora.os.bean.VKLoginBean;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunLoginUtil {
    /** 获取efun的登录注册的属性*/
    private EfunLoginBean efunLoginBean = new EfunLoginBean();
    /** 获取fb的登录注册的属性*/
    private  FacebookLoginBean facebookLoginBean = new FacebookLoginBean();
    /** 获取mac的登录注册的属性*/
    private  MacLoginBean macLoginBean = new MacLoginBean();
    /** 获取vk的登录注册的属性*/
    private VKLoginBean vkLoginBean = new VKLoginBean();
    /**
     * The Google and Twitter sections land in these two beans; like the beans above, each is
     * created once with the instance and then only overwritten field by field by later parses.
     */
    private GoogleLoginBean googleLoginBean = new GoogleLoginBean();
    private TwitterBean twitterBean = new TwitterBean();

    /**
     * Private, so getInstall is the only way to obtain an instance.
     */
    private EfunLoginUtil() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Raw text passed to the last efunJsonForLoginParas call, stored even when it is empty or
     * turns out to be malformed JSON.
     */
    private String result;
    public int[] orderSort = null;
    /**
     * Boxed so that null means no usable order arrived. Each is set with Integer.parseInt from the
     * section's "order" string and keeps its old value when a later config omits it; the mac order
     * is kept as a string in its bean instead.
     */
    public Integer vkOrder;
    public Integer fbOrder;
    public Integer googleOrder;
    public Integer twitterOrder;

    public static EfunLoginUtil efunLoginUtil;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so parsed
     * config and orders are shared by every caller.
     */
    public static EfunLoginUtil getInstall() {
        if (efunLoginUtil != null) {
            return efunLoginUtil;
        }
        return efunLoginUtil = new EfunLoginUtil();
    }

    /*** 解析登录注册接口*/
    public void efunJsonForLoginParas(String result, long currentTime) {
        try {
            // Stored before the emptiness check, so getResult reflects this call even when it
            // returns early.
            this.result = result;
            // Null or empty input changes nothing else: beans and order fields keep whatever an
            // earlier parse put there.
            if(TextUtils.isEmpty(result)){
                return;
            }
            // Malformed text throws JSONException here, which the catch below swallows, so no
            // section is applied.
            JSONObject jo = new JSONObject(result);
            // optJSONObject yields null when the key is missing or its value is not an object, so
            // such a section is skipped rather than failing.
            if (jo.optJSONObject("twitter") != null) {
                JSONObject twitter = jo.optJSONObject("twitter");
                // optString returns an empty string for a missing key and turns a number into
                // text, so the empty test decides. "order": 3 or "3" gives twitterOrder 3, while a
                // non-numeric value makes parseInt throw NumberFormatException, which the catch
                // does not handle and which leaves later sections unparsed.
                if (twitter.optString("order") != null && !twitter.optString("order").equals("")) {
                    twitterOrder = Integer.parseInt(twitter.optString("order"));
                }

                if (twitter.optJSONObject("login") != null) {
                    // getJSONObject cannot throw here because the check above found an object
                    // under "login".
                    JSONObject twitterLogin = twitter.getJSONObject("login");
                    // Each value is kept as the raw list string that isContains later splits on
                    // '|'; a missing key becomes an empty string, which never blocks a check.
                    twitterBean.setTwitterLoginAppplatfrom(twitterLogin.optString("appPlatform"));
                    twitterBean.setTwitterLoginPackageName(twitterLogin.optString("packageName"));
                    twitterBean.setTwitterLoginVersion(twitterLogin.optString("version"));
                }
                if (twitter.optJSONObject("register") != null) {
                    JSONObject twitterRegister = twitter.optJSONObject("register");
                    twitterBean.setTwitterRegisterAppplatfrom(twitterRegister.optString("appPlatform"));
                    twitterBean.setTwitterRegisterPackageName(twitterRegister.optString("packageName"));
                    twitterBean.setTwitterRegisterVersion(twitterRegister.optString("version"));
                }
            }
            /**获取mac的接口数据*/
            if(jo.optJSONObject("mac")!=null){
                JSONObject mac=  jo.optJSONObject("mac");
                if(mac.optJSONObject("login")!=null){
                    JSONObject macLogin = mac.optJSONObject("login");
                    macLoginBean.setMacLoginAppplatfrom(macLogin.optString("appPlatform",""));
                    macLoginBean.setMacLoginPackageName(macLogin.optString("packageName"));
                    macLoginBean.setMacLoginVersion(macLogin.optString("version"));
                    // Unlike the other channels, the mac order is stored as a string in the bean,
                    // and only when the section also has a "login" object.
                    macLoginBean.setMacOrder(mac.optString("order"));
                }
                if(mac.optJSONObject("register")!=null){
                    JSONObject macRegister = mac.getJSONObject("register");
                    macLoginBean.setMacRegisterAppplatfrom(macRegister.optString("appPlatform",""));
                    macLoginBean.setMacRegisterPackageName(macRegister.optString("packageName",""));
                    macLoginBean.setMacRegisterVersion(macRegister.optString("version",""));
                }
            }
            // The vk, fb and google sections repeat the twitter pattern: an optional order parsed
            // to an Integer, then the login and register lists copied into the channel's bean.
            if (jo.optJSONObject("vk") != null) {
                JSONObject vk = jo.optJSONObject("vk");
                if(vk.optString("order")!=null&& !vk.optString("order").equals("")){
                    vkOrder = Integer.parseInt(vk.optString("order"));
                }
                if (vk.optJSONObject("login") != null) {
                    JSONObject vklogin = vk.optJSONObject("login");
                    vkLoginBean.setVKLoginAppplatfrom(vklogin.optString("appPlatform", ""));
                    vkLoginBean.setVKLoginPackageName(vklogin.optString("packageName", ""));
                    vkLoginBean.setVKLoginVersion(vklogin.optString("version", ""));
                }
                if (vk.optJSONObject("register") != null) {
                    JSONObject vkRegister = vk.getJSONObject("register");
                    vkLoginBean.setVKRegisterAppplatfrom(vkRegister.optString("appPlatform", ""));
                    vkLoginBean.setVKRegisterPackageName(vkRegister.optString("packageName", ""));
                    vkLoginBean.setVKRegisterVersion(vkRegister.optString("version", ""));
                }
            }
            if (jo.optJSONObject("fb") != null) {
                JSONObject fb = jo.getJSONObject("fb");
                if(fb.optString("order")!=null&& !fb.optString("order").equals("")){
                    fbOrder = Integer.parseInt(fb.optString("order"));
                }
                if (fb.optJSONObject("login") != null) {
                    JSONObject fbLogin = fb.optJSONObject("login");
                    facebookLoginBean.setFacebookLoginAppplatfrom(fbLogin.optString("appPlatform", ""));
                    facebookLoginBean.setFacebookLoginPackageName(fbLogin.optString("packageName", ""));
                    facebookLoginBean.setFacebookLoginVersion(fbLogin.optString("version", ""));
                }
                if (fb.optJSONObject("register") != null) {
                    JSONObject fbRegister = fb.optJSONObject("register");
                    facebookLoginBean.setFacebookRegisterAppplatfrom(fbRegister.optString("appPlatform", ""));
                    facebookLoginBean.setFacebookRegisterPackageName(fbRegister.optString("packageName", ""));
                    facebookLoginBean.setFacebookRegisterVersion(fbRegister.optString("version", ""));
                }
            }
            if (jo.optJSONObject("google") != null) {
                JSONObject google = jo.optJSONObject("google");

                if(google.optString("order")!=null&& !google.optString("order").equals("")){
                    googleOrder = Integer.parseInt(google.optString("order"));
                }
                if (google.optJSONObject("login") != null) {
                    JSONObject googleLogin = google.optJSONObject("login");
                    googleLoginBean.setGoogleLoginAppplatfrom(googleLogin.optString("appPlatform"));
                    googleLoginBean.setGoogleLoginPackageName(googleLogin.optString("packageName"));
                    googleLoginBean.setGoogleLoginVersion(googleLogin.optString("version"));
                }
                if (google.optJSONObject("register") != null) {
                    JSONObject googleRegister = google.optJSONObject("register");
                    googleLoginBean.setGoogleRegisterAppplatfrom(googleRegister.optString("appPlatform"));
                    googleLoginBean.setGoogleRegisterPackageName(googleRegister.optString("packageName"));
                    googleLoginBean.setGoogleRegisterVersion(googleRegister.optString("version"));
                }
            }
            // The efun section carries no order; only its login and register lists are read,
            // feeding isLoginOpen and isRegisterOpen.
            if (jo.optJSONObject("efun") != null) {
                JSONObject efun = jo.getJSONObject("efun");
                if (efun.optJSONObject("login") != null) {
                    JSONObject efunLogin = efun.optJSONObject("login");
                    efunLoginBean.setEfunLoginAppplatfrom(efunLogin.optString("appPlatform"));
                    efunLoginBean.setEfunLoginPackageName(efunLogin.optString("packageName"));
                    efunLoginBean.setEfunLoginVersion(efunLogin.optString("version"));
                }
                if (efun.optJSONObject("register") != null) {
                    JSONObject efunRegister = efun.optJSONObject("register");
                    efunLoginBean.setEfunRegisterAppplatfrom(efunRegister.optString("appPlatform"));
                    efunLoginBean.setEfunRegisterPackageName(efunRegister.optString("packageName"));
                    efunLoginBean.setEfunRegisterVersion(efunRegister.optString("version"));
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first JSONException, yet sections and orders set before it stay
            // applied.
            e.printStackTrace();
        }
    }

    /**************************Facebook的登录和注册*************************/
    public boolean isFbLoginOpen(String appPlatform, String version, String packageName) {
        // Facebook login is open only if none of the three disabled lists names the caller. For
        // example, a login version list "1.0|1.2" with version "1.2" returns false, while "1.3"
        // returns true unless the platform or package matches.
        if (isContains(facebookLoginBean.getFacebookLoginAppplatfrom(), appPlatform)) {
            return false;
        }

        if (isContains(facebookLoginBean.getFacebookLoginVersion(), version)) {
            return false;
        }
        if (isContains(facebookLoginBean.getFacebookLoginPackageName(), packageName)) {
            return false;
        }
        return true;
    }


    public boolean isFbRegister(String appPlatform, String version, String packageName) {
        // Same rule against the Facebook register lists; the first matching list returns false and
        // later lists are not consulted.
        if (isContains(facebookLoginBean.getFacebookRegisterAppplatfrom(), appPlatform)) {
            return false;
        }

        if (isContains(facebookLoginBean.getFacebookRegisterVersion(), version)) {
            return false;
        }
        if (isContains(facebookLoginBean.getFacebookRegisterPackageName(), packageName)) {
            return false;
        }
        return true;
    }

    /**************************Facebook的登录和注册*************************/

    /**************************Mac的登录和注册*************************/
    public boolean isMacLogin(String appPlatform, String version, String packageName) {
        // Checks package name before version, unlike the Facebook pair, but since any single match
        // returns false the outcome does not depend on the order.
        if (isContains(macLoginBean.getMacLoginAppplatfrom(), appPlatform)) {
            return false;
        }
        if (isContains(macLoginBean.getMacLoginPackageName(), packageName)) {
            return false;
        }
        if (isContains(macLoginBean.getMacLoginVersion(), version)) {
            return false;
        }
        return true;
    }

    public boolean isMacRegister(String appPlatform, String version, String packageName) {
        // Mac registration uses the register lists with the same rule that any match blocks.
        if (isContains(macLoginBean.getMacRegisterAppplatfrom(), appPlatform)) {
            return false;
        }
        if (isContains(macLoginBean.getMacRegisterPackageName(), packageName)) {
            return false;
        }
        if (isContains(macLoginBean.getMacRegisterVersion(), version)) {
            return false;
        }
        return true;
    }
    /**************************Mac的登录和注册*************************/

    /**************************Google的登录和注册*************************/
    public boolean isGoogleLogin(String appPlatform, String version, String packageName) {
        // Google login follows the same rule against its login lists.
        if (isContains(googleLoginBean.getGoogleLoginAppplatfrom(), appPlatform)) {
            return false;
        }
        if (isContains(googleLoginBean.getGoogleLoginPackageName(), packageName)) {
            return false;
        }
        if (isContains(googleLoginBean.getGoogleLoginVersion(), version)) {
            return false;
        }
        return true;
    }


    public boolean isGoogleRegister(String appPlatform, String version, String packageName) {
        // Google registration follows the same rule against its register lists.
        if (isContains(googleLoginBean.getGoogleRegisterAppplatfrom(), appPlatform)) {
            return false;
        }
        if (isContains(googleLoginBean.getGoogleRegisterPackageName(), packageName)) {
            return false;
        }
        if (isContains(googleLoginBean.getGoogleRegisterVersion(), version)) {
            return false;
        }
        return true;
    }
    /**************************Google的登录和注册*************************/

    /**************************VK的登录和注册*************************/
    public boolean isVKLogin(String appPlatform, String version, String packageName) {
        // VK login follows the same rule against its login lists.
        if (isContains(vkLoginBean.getVKLoginAppplatfrom(), appPlatform)) {
            return false;
        }
        if (isContains(vkLoginBean.getVKLoginPackageName(), packageName)) {
            return false;
        }
        if (isContains(vkLoginBean.getVKLoginVersion(), version)) {
            return false;
        }
        return true;
    }


    public boolean isVKRegister(String appPlatform, String version, String packageName) {
        // VK registration follows the same rule against its register lists.
        if (isContains(vkLoginBean.getVKRegisterAppplatfrom(), appPlatform)) {
            return false;
        }
        if (isContains(vkLoginBean.getVKRegisterPackageName(), packageName)) {
            return false;
        }
        if (isContains(vkLoginBean.getVKRegisterVersion(), version)) {
            return false;
        }
        return true;
    }
    /**************************VK的登录和注册*************************/

    /**************************Twitter的登录和注册*************************/
    public boolean isTwitterLogin(String appPlatform, String version, String packageName) {
        // Twitter login follows the same rule against its login lists.
        if (isContains(twitterBean.getTwitterLoginAppplatfrom(), appPlatform)) {
            return false;
        }
        if (isContains(twitterBean.getTwitterLoginPackageName(), packageName)) {
            return false;
        }
        if (isContains(twitterBean.getTwitterLoginVersion(), version)) {
            return false;
        }
        return true;
    }


    public boolean isTwitterRegister(String appPlatform, String version, String packageName) {
        // Twitter registration follows the same rule against its register lists.
        if (isContains(twitterBean.getTwitterRegisterAppplatfrom(), appPlatform)) {
            return false;
        }
        if (isContains(twitterBean.getTwitterRegisterPackageName(), packageName)) {
            return false;
        }
        if (isContains(twitterBean.getTwitterRegisterVersion(), version)) {
            return false;
        }
        return true;
    }
    /**************************Twitterr的登录和注册*************************/

    /*****************isLoginOpen******************/
    public boolean isLoginOpen(String appPlatform, String version, String packageName) {
        // Account login for the efun channel is blocked when any of its login lists names the
        // caller's platform, version or package.
        if (isContains(efunLoginBean.getEfunLoginAppplatfrom(), appPlatform)) {
            return false;
        }

        if (isContains(efunLoginBean.getEfunLoginVersion(), version)) {
            return false;
        }
        if (isContains(efunLoginBean.getEfunLoginPackageName(), packageName)) {
            return false;
        }
        return true;
    }

    public boolean isRegisterOpen(String appPlatform, String version, String packageName) {

        // Same check against the efun register lists, deciding whether account registration is
        // offered.
        if (isContains(efunLoginBean.getEfunRegisterAppplatfrom(), appPlatform)) {
            return false;
        }

        if (isContains(efunLoginBean.getEfunRegisterVersion(), version)) {
            return false;
        }
        if (isContains(efunLoginBean.getEfunRegisterPackageName(), packageName)) {
            return false;
        }
        return true;
    }

    /** 查找  longStr 里面是否含有targetStr
     * @param longStr   longStr
     * @param targetStr targetStr
     */
    private boolean isContains(String longStr, String targetStr) {
        /** 如果targetStr 包含在 longStr 之中，则返回 true 否则，返回 false*/
        if (!(longStr == null || "".equals(longStr.trim())) && !(targetStr == null || "".equals(targetStr.trim()))) {
            // Reached only when both strings are non-null and not blank; otherwise the method
            // returns false, so an empty list or empty caller value never blocks. split takes a
            // regular expression, so the bar is escaped to split on a literal '|', and trailing
            // empty pieces are dropped, so "a|b|" gives [a, b].
            String[] longStrArray = longStr.split("\\|");  //根据 | 切分字符串
            if (longStrArray != null && longStrArray.length > 0) {
                List<String> longStrList = Arrays.asList(longStrArray);
                // contains compares with equals, so entries must match whole and exactly: "1.2"
                // does not match "1.25", and a list "1.0| 1.2" with a space does not match "1.2".
                if (longStrList != null && longStrList.contains(targetStr)) {
                    return true;
                }
            }
        }
        return false;
    }
    //--------------------------------------------------------------
    //  函数功能：冒泡排序算法.
    //  入口参数：数组
    //  出口参数：正序排列后的数组
    //--------------------------------------------------------------
    public static void sort(int[] values) {
        // Sorts in place in ascending order; each outer pass carries the largest remaining value
        // to the end, so the inner bound shrinks by i. For [3,1,2], pass 0 swaps to [1,3,2] then
        // [1,2,3], and later passes find nothing to swap. An empty array returns unchanged.
        int temp;
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < values.length - i - 1; j++) {
                if (values[j] > values[j + 1]) {
                    temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;
                }
            }
        }

    }
}
