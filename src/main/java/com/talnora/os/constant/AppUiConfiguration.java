/*
 * Reads game, channel and Twitter settings from Android string resources that are looked up by
 * name at runtime. Each static method resolves a resource id through EfunResourceUtil and reads
 * that string from the context's resources. Some methods replace an empty value with a default or
 * turn it into a boolean.
 */
package com.talnora.os.constant;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * appUiConfiguration
 * 获取ui配置
 *
 */
public class AppUiConfiguration {


    /**
     * 获取运维传递的游戏名称
     */
    public static  String getPrefixName(Context context){
        // There is no fallback here, so an empty resource value is returned unchanged.
        return context.getResources().getString(EfunResourceUtil.findStringIdByName(context,"efunPrefixName"));
    }
    /**
     * 获取运维传递的渠道标识，为空时返回默认值
     */
    public static String getChannelPayFrom(Context context){
        String payFrom = context.getResources().getString(EfunResourceUtil.findStringIdByName(context,"efunChannelPayForm"));
        // An empty or null value (TextUtils.isEmpty) is replaced by "efun", so callers never
        // receive an empty pay source.
        if (TextUtils.isEmpty(payFrom))return "efun";
        return payFrom;
    }
    /**
     * 获取运维传递的广告商标识
     */
    public static String getChannelAdvertiser(Context context){
        return context.getResources().getString(EfunResourceUtil.findStringIdByName(context,"efunChannelAdvertiser"));
    }

    /**
     * 获取运维传递的渠道合作方标识，为空时返回默认值
     */
    public static String getChannelPartner(Context context){
        String partner = context.getResources().getString(EfunResourceUtil.findStringIdByName(context,"efunChannelPartner"));
        // This uses the same "efun" fallback as getChannelPayFrom.
        if (TextUtils.isEmpty(partner)) return "efun";
        return partner;
    }



    /**
     * 运维是否配置了渠道开关（配置值非空即为开启）
     */
    public static boolean getChannelEnable(Context context){
        String data =  context.getResources().getString(EfunResourceUtil.findStringIdByName(context,"efunChannelEnable"));
        // Any non-empty text, including "false" or "0", counts as enabled, because only emptiness
        // is checked.
        if(TextUtils.isEmpty(data)){
            return false;
        }else {
            return true;
        }
    }

    //Twitter
    public  static String getTwitterId(Context context){
        // The Twitter id and secret are read without an empty check, so an empty value passes
        // through as-is.
        return context.getResources().getString(EfunResourceUtil.findStringIdByName(context,"twitterId"));
    }
    public  static String getTwitterSecret(Context context){
        return context.getResources().getString(EfunResourceUtil.findStringIdByName(context,"twitterSecret"));
    }

}
