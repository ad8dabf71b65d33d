package com.quavelor.vip.commont.beans.shopping;

/**
 * EventBus event telling the cart screens that the cart prices changed.
 */
public class ShoppingCarAllPriceVO {
}
