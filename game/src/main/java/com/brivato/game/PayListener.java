/*
 * Callback that game code uses to ask the host to charge a price, with a detail string.
 */
package com.brivato.game;

public interface PayListener {
    void buy(int price, String detail);
}
