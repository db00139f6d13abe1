// Stand-in for Glide's base request options under a shrunk name: keeps options by key.
package x1;

import java.util.HashMap;

public class a_2 {
    public final HashMap<Object, Object> options = new HashMap<>();

    public a_2 x(Object key, Object value) {
        this.options.put(key, value);
        return this;
    }
}
