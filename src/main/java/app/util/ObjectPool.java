package app.util;

public class ObjectPool<T> {
    public final Object[] items;
    public int count;

    public ObjectPool(int size, String name) {
        // Size fixes the array length; zero or negative is rejected.
        if (size <= 0) {
            throw new IllegalArgumentException(new StringBuilder().append("The max pool size must be > 0").toString());
        } else {
            this.items = new Object[size];
        }
    }
}
