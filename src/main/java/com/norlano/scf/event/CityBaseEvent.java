/*
 * Carries one chosen City, which stays null until setCity runs after the no-argument construction.
 */
package com.norlano.scf.event;

import com.norlano.scf.entity.City;

/**
 * Description:
 * 城市选择事件的基类。DistrictActivity 按类名创建子类（需无参构造），放入选中的城市后发到总线
 */
public class CityBaseEvent {

    private City city;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
