/*
 * Single-method callback for code that needs to trigger loading the basket.
 */
package com.ixvoria.api.homePage.basket;

public interface InterfaceLoadBasket {

    public void loadBasket();
}
