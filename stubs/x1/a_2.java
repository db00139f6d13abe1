// Stand-in for Glide's base request options: options by key.
package x1;

public class a_2 {
    public final java.util.HashMap<Object, Object> options = new java.util.HashMap<>();

    public a_2 x(Object key, Object value) {
        this.options.put(key, value);
        return this;
    }
}
