package com.norlano.scf.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态
 */
public class NetWorkUtils {

    public enum NetState {
        /** 无网络 */
        NET_NO,
        NET_2G,
        NET_3G,
        NET_4G,
        NET_WIFI,
        /** 已连接但类型未知 */
        NET_UNKNOWN
    }

    /**
     * 当前连接的网络类型
     */
    public static NetState isConnected(Context context) {
        NetworkInfo info;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return NetState.NET_UNKNOWN;
            }
            info = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // 缺少 ACCESS_NETWORK_STATE 权限时无法判断
            return NetState.NET_UNKNOWN;
        }
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return NetState.NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileState(info.getSubtype());
            default:
                return NetState.NET_UNKNOWN;
        }
    }

    private static NetState mobileState(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetState.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetState.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetState.NET_4G;
            default:
                return NetState.NET_UNKNOWN;
        }
    }
}
