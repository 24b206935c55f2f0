package com.norlano.scf.stubserver;

import java.util.Map;

/** Endpoints for station marketing, discounts, group-buy vouchers, comments, data centre. */
final class MarketingApi {

    private MarketingApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
    }
}
