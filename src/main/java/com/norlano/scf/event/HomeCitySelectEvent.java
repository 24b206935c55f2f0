package com.norlano.scf.event;

/**
 * Description:
 * 首页城市选择事件
 */

public class HomeCitySelectEvent extends CityBaseEvent {
}
