package com.norlano.scf.event;

/**
 * Description:刷新我的详情界面
 */

public class RefreshUserEvent {
}
