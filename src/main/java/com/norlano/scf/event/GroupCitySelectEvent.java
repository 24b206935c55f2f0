package com.norlano.scf.event;

/**
 * Description:
 * 集采城市选择
 */

public class GroupCitySelectEvent extends CityBaseEvent {
}
