package com.norlano.scf.stubserver;

import java.util.Map;

/** Endpoints for start, home and version (issue: the app starts). */
final class StartApi {

    private StartApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
    }
}
