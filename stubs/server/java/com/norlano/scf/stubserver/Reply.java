/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

/** The reply every endpoint sends: status 1 for success, msg, and the data that the Json* class reads. */
public class Reply {
    public int status;
    public String msg;
    public Object data;

    public static Reply ok(Object data) {
        Reply r = new Reply();
        r.status = 1;
        r.msg = "成功";
        r.data = data;
        return r;
    }

    public static Reply fail(String msg) {
        Reply r = new Reply();
        r.status = 0;
        r.msg = msg;
        return r;
    }

    /** Thrown by an endpoint to refuse the request: the reply is status 0 with the message. */
    public static final class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg, null, false, false);
        }
    }
}
