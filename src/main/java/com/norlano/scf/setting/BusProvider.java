package com.norlano.scf.setting;

import com.squareup.otto.Bus;

/**
 * 全局事件总线（otto）
 * One Bus for the whole app. Posting and handlers run on the main thread, where every post in
 * the app is made.
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
