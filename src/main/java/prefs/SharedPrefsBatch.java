/*
 * Keeps one editor per preference file name and reuses it on repeat calls. apply starts a thread
 * running a DispatchRunnable built on this batch.
 */
package prefs;

import android.content.*;

import com.ixlevia.widget.DispatchRunnable;

import java.util.HashMap;

public final class SharedPrefsBatch {
    public final Context context;
    public final HashMap<String, SharedPreferences.Editor> editors = new HashMap<>();

    public SharedPrefsBatch(Context context) {
        this.context = context;
    }

    public SharedPreferences.Editor editor(String name) {
        // The first call for a name opens that private file and creates its editor. Later calls
        // return the same editor, so edits accumulate.
        return this.editors.computeIfAbsent(name, file -> this.context.getSharedPreferences(file, Context.MODE_PRIVATE).edit());
    }

    public void apply() {
        new Thread(new DispatchRunnable(this, 14)).start();
    }
}
