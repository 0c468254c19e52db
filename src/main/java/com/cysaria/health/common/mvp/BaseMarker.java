/*
 * Empty marker interface with no methods, usable only as a type tag.
 */
package com.cysaria.health.common.mvp;

public interface BaseMarker {
}
