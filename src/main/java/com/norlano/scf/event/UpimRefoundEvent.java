package com.norlano.scf.event;

/**
 * Description:退款事件
 */

public class UpimRefoundEvent {
}
