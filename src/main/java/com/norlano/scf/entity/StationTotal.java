/*
 * Empty serializable class with no fields or methods, so its instances carry no data.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class StationTotal implements Serializable {
}
