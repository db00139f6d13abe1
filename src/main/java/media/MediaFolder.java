/*
 * A named, growable list of file paths. toString returns the name, so adapters display the name.
 */
package media;

import java.util.ArrayList;

public final class MediaFolder {
    public final String name;
    public final ArrayList<String> files = new ArrayList<>();

    public MediaFolder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
