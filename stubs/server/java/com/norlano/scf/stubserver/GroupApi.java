package com.norlano.scf.stubserver;

import java.util.Map;

/** Endpoints for group purchases, enrolling, group payment, group orders. */
final class GroupApi {

    private GroupApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
    }
}
