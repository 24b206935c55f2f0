/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import java.util.Map;

/** Every endpoint of the stand-in server, by the name that follows BaseUrl.url_base. */
final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(Map<String, StubServer.Endpoint> m) {
        StartApi.register(m);
        AccountApi.register(m);
        NewsApi.register(m);
        GroupApi.register(m);
        DirectApi.register(m);
        OilApi.register(m);
        StationApi.register(m);
        MarketingApi.register(m);
    }
}
