package com.norlano.scf.stubserver;

import java.util.Map;

/** Endpoints for station tab, station detail and prices, staff and oil guns, orders, customers, settlement. */
final class StationApi {

    private StationApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
    }
}
