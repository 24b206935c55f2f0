/*
 * Stand-in for com.tencent.tinker.lib.tinker.TinkerInstaller (the served Tinker builds do not fit
 * the app's 9-argument ApplicationLike). Plain stand-in: nothing is patched. install records the
 * application delegate; onReceiveUpgradePatch records the path of the received patch file.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class TinkerInstaller {

    private static DefaultApplicationLike installedApplicationLike;
    private static String receivedPatchPath;

    private TinkerInstaller() {
    }

    public static void install(DefaultApplicationLike applicationLike) {
        installedApplicationLike = applicationLike;
    }

    /** Records the patch to apply at the next start (nothing is applied in this stand-in). */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        receivedPatchPath = patchLocation;
    }


    /** The path last given to onReceiveUpgradePatch, or null. */
    public static String getReceivedPatchPath() {
        return receivedPatchPath;
    }
}
