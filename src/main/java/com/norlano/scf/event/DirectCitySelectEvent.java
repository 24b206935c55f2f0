/*
 * Adds nothing to CityBaseEvent; its distinct type alone marks this city selection.
 */
package com.norlano.scf.event;

public class DirectCitySelectEvent extends CityBaseEvent {
}
