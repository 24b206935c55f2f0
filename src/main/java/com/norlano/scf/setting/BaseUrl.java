package com.norlano.scf.setting;

/**
 * 服务器地址
 * The server is the stand-in on this machine: the system property "scf.server" names it
 * (default http://127.0.0.1:18080). Requests go to url_base + action name, pictures and
 * downloads to url_img + path.
 */
public class BaseUrl {

    /** 服务器根地址 */
    private static final String SERVER = System.getProperty("scf.server", "http://127.0.0.1:18080");

    /** 接口地址前缀 */
    public static String url_base = SERVER + "/api/";

    /** 图片/文件地址前缀 */
    public static String url_img = SERVER + "/img/";
}
