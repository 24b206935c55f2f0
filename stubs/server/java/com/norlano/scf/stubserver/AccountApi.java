package com.norlano.scf.stubserver;

import java.util.Map;

/** Endpoints for log in, register, password, account, settings, help and messages. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, StubServer.Endpoint> m) {
    }
}
