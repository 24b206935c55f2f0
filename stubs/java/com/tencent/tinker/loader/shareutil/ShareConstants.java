/*
 * Stand-in for com.tencent.tinker.loader.shareutil.ShareConstants (the served Tinker builds do not
 * fit the app's 9-argument ApplicationLike). Only the flag the app passes to TinkerApplication.
 */
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {

    /** dex, native libraries and resources may all be patched */
    public static final int TINKER_ENABLE_ALL = 0x7;
}
