/*
 * Stand-in for com.tencent.tauth.IUiListener (the QQ SDK is not served).
 * The outcome of a QQ share: done, failed or cancelled.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
