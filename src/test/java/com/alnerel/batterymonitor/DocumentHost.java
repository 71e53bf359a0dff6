/*
 * Answers every query with a single row whose every column holds the URI's last path segment, so
 * the picker's name lookup succeeds whatever columns it asks for. Its type is always audio/mpeg,
 * and insert, delete and update change nothing.
 */
package com.alnerel.batterymonitor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Plays the system document provider that the sound-file picker returns a document from: every
 * document's display name is its last path segment.
 */
public class DocumentHost extends ContentProvider {
    static final String AUTHORITY = "com.example.documents";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection means all columns; here that is only the display-name column.
        String[] columns = projection != null ? projection : new String[]{"_display_name"};
        MatrixCursor cursor = new MatrixCursor(columns);
        Object[] row = new Object[columns.length];
        // Every requested column gets the same string whatever its name, so a URI ending in
        // /Bell.mp3 gives Bell.mp3 in each column.
        java.util.Arrays.fill(row, uri.getLastPathSegment());
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
