/*
 * Allocates a fixed-size item array and throws IllegalArgumentException for a size of zero or
 * less.
 */
package app.util;

public class ObjectPool<T> {
    public final Object[] items;
    public int count;

    public ObjectPool(int size, String name) {
        if (size <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        } else {
            this.items = new Object[size];
        }
    }
}
