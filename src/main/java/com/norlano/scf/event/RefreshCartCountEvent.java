/*
 * Carries a cart count fixed at construction and has no setter, for subscribers redrawing the
 * badge.
 */
package com.norlano.scf.event;

/**
 * Description:
 * 刷新购物车数量（首页底部角标）
 */
public class RefreshCartCountEvent {

    private int cartSize;

    public RefreshCartCountEvent(int cartSize) {
        this.cartSize = cartSize;
    }

    public int getCartSize() {
        return cartSize;
    }
}
