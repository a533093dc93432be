/*
 * Listener that gets an order state string and a separate backToAccount signal.
 */
package com.ralsatix.mendian.inter;

public interface OrderStateChangeListener {
    void orderStateChanged(String state);
    void backToAccount();
}
