/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.quavelor.vip.commont.beans.shopping.details;

public class ShoppingStandardVO {
}
