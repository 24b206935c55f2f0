package com.norlano.scf.event;

/**
 * Description:登出事件
 */

public class LogoutEvent {
}
