/*
 * Gives shared code the app's ShoppingService and an integer mode.
 */
package com.cysaria.health.drug.common;

import com.cysaria.ksoap.client.health.service2.ShoppingService;

public interface AppProvider {

    ShoppingService getService();

    int getMode();
}
