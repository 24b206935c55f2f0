/*
 * Stand-in for com.tencent.stat.MtaSDkException (Tencent MTA is not served).
 * Declared by StatService.startStatService, whose caller catches it.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
