/*
 * Holds a context, its content resolver, and a config whose UriFactory builds content URIs under
 * the icon decorator authority. sync starts a new thread running a DispatchRunnable built on this
 * object.
 */
package decor;

import android.content.*;
import android.net.Uri;

import com.ixlevia.widget.DispatchRunnable;

public final class IconDecoratorSync {
    public final Context context;
    public final ContentResolver resolver;
    public final Config config = new Config();

    public IconDecoratorSync(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    public void sync() {
        new Thread(new DispatchRunnable(this, 12)).start();
    }

    public static final class Config {
        public final UriFactory uriFactory = new UriFactory();
    }

    public static final class UriFactory {
        public Uri uriFor(String name) {
            // The name is appended as is. Example: icon_decorator_name gives that single path
            // segment under the authority.
            return Uri.parse("content://com.launcher.os14.icondecorator/" + name);
        }
    }
}
