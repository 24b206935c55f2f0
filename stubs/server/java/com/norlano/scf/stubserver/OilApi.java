package com.norlano.scf.stubserver;

import java.util.Map;

/** Endpoints for real-time prices, remaining oil, oil flow, picking up oil, motorcades. */
final class OilApi {

    private OilApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
    }
}
