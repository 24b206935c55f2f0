package com.norlano.scf.event;

/**
 * Description:
 * 刷新加油卡列表
 */

public class RefreshOilListEvent {
}
