package com.norlano.scf.event;

/**
 * Description:
 * 加油城市选择事件
 */

public class OilCitySelectEvent extends CityBaseEvent {
}
