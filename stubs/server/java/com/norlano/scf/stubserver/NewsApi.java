package com.norlano.scf.stubserver;

import java.util.Map;

/** Endpoints for news categories, articles, collecting. */
final class NewsApi {

    private NewsApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
    }
}
