package com.norlano.scf.event;

/**
 * Description:登录事件
 */

public class LoginEvent {
}
