package com.norlano.scf.stubserver;

import java.util.Map;

/** Endpoints for direct purchases, cart, confirming, direct payment, direct orders. */
final class DirectApi {

    private DirectApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
    }
}
