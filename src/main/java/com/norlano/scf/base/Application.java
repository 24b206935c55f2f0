/*
 * Starts the app through Tinker with all patch kinds enabled and hands the app's lifecycle to
 * BaseApplication, which is named by a string.
 */
package com.norlano.scf.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class Application extends TinkerApplication {

    public Application(){
        super(ShareConstants.TINKER_ENABLE_ALL, "com.norlano.scf.base.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);

    }
}
