/*
 * Stand-in for com.tencent.stat.MtaSDkException (Tencent MTA is not served).
 * Thrown by StatService.startStatService when the service cannot start.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {

    public MtaSDkException(String message) {
        super(message);
    }
}
