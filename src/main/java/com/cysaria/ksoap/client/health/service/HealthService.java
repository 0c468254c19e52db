package com.cysaria.ksoap.client.health.service;

/**
 * The shop calls the drug screens make under readable names, over the shopping client's methods.
 */
public interface HealthService {
}
