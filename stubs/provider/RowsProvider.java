// Stand-in for other apps' providers (the media store, the icon decorator): keeps the rows put under each path and answers queries with them.
package provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public class RowsProvider extends ContentProvider {
    final HashMap<String, ArrayList<ContentValues>> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    ArrayList<ContentValues> rowsOf(Uri uri) {
        return this.rows.computeIfAbsent(uri.getPath(), path -> new ArrayList<>());
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rowsOf(uri).add(new ContentValues(values));
        return uri;
    }

    // Sets the values in every row of the path, making one when it has none.
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (rowsOf(uri).isEmpty()) {
            rowsOf(uri).add(new ContentValues());
        }
        for (ContentValues row : rowsOf(uri)) {
            row.putAll(values);
        }
        return rowsOf(uri).size();
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ArrayList<ContentValues> list = rowsOf(uri);
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : list.isEmpty() ? new String[0] : list.get(0).keySet().toArray(new String[0]));
        for (ContentValues row : list) {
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
