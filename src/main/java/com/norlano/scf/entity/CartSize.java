/*
 * Wraps a single int cartSize, which reads 0 until setCartSize is called.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class CartSize implements Serializable {
    private int cartSize;

    public int getCartSize() {
        return cartSize;
    }

    public void setCartSize(int cartSize) {
        this.cartSize = cartSize;
    }
}
