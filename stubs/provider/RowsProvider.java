// Stand-in for other apps' providers (media store, icon decorator): keeps rows by path and answers queries with them.
package provider;

import android.content.*;
import android.database.*;
import android.net.Uri;

import java.util.*;

public class RowsProvider extends ContentProvider {
    final HashMap<String, ArrayList<ContentValues>> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        this.rows.computeIfAbsent(uri.getPath(), path -> new ArrayList<>()).add(values);
        return uri;
    }

    // The path's values become its one row.
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        this.rows.put(uri.getPath(), new ArrayList<>(List.of(values)));
        return 1;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"name"});
        for (ContentValues row : this.rows.getOrDefault(uri.getPath(), new ArrayList<>())) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : cursor.getColumnNames()) {
                builder.add(row.get(column));
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
