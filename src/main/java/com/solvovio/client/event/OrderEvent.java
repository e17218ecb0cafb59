package com.solvovio.client.event;

/**
 * An order changed; {@code type} says which kind (7: paid, 16: a class order, ...).
 */
public class OrderEvent<T> {
    public int type;
    public T data;

    public OrderEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
