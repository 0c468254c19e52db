/*
 * Read-only lookups over two parent-linked tables in a local database, one of regions and one of
 * laboratories. Each row points to its parent by parent_id, with 0 marking a top-level row.
 * Callers walk a tree by listing the roots and then listing the children of a chosen id, or they
 * fetch one row by area id or laboratory code. Every query method is synchronized on the
 * singleton, so calls from different threads run one at a time.
 */
package com.cysaria.health.common.db.assets;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.widget.pickerview.area.Area;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;

import java.util.ArrayList;
import java.util.List;

public class RegionRepository {
    private DatabaseHelper dbHelper;

    private static RegionRepository instance = null;

    private RegionRepository() {
        dbHelper = DatabaseHelper.getInstance(GlobalApplication.getInstance());
    }

    /**
     * Created on first use. After close clears it, the next call builds a new repository and looks
     * up the database helper again.
     */
    public static synchronized RegionRepository getInstance() {
        if (instance == null) {
            instance = new RegionRepository();
        }
        return instance;
    }

    public synchronized List<Area> listRootAreas() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        List<Area> areas = new ArrayList<>();

        // When the database is not open, the result is an empty list, never null.
        if (database.isOpen()) {
            // An empty column array selects every column, as null does in findAreaById.
            Cursor cursor = database.query("province_cities_areas", new String[]{},
                    "parent_id =?", new String[]{"0"}, null, null, null);

            // Each row becomes an Area made of name, id and parent id. No ordering is requested,
            // so rows come in whatever order SQLite returns.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));

                Area area = new Area(name, id, parentId);

                areas.add(area);
            }

            cursor.close();
        }

        return areas;
    }

    public synchronized List<Area> listAreasByParent(int pid) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        List<Area> areas = new ArrayList<>();

        if (database.isOpen()) {
            Cursor cursor = database.query("province_cities_areas", new String[]{},
                    "parent_id =?", new String[]{String.valueOf(pid)}, null, null, null);

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // The parent id is taken from the argument rather than the row, because the where
                // clause guarantees they match.
                int parentId = pid;

                Area area = new Area(name, id, parentId);

                areas.add(area);
            }
            cursor.close();
        }

        return areas;
    }

    public synchronized List<Laboratory> listRootLaboratories() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        List<Laboratory> laboratories = new ArrayList<>();

        if (database.isOpen()) {
            Cursor cursor = database.query("laboratory", new String[]{},
                    "parent_id = ?", new String[]{"0"}, null, null, null);

            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
                // The code column fills the laboratory's department code, which
                // findLaboratoryByCode later matches against.
                String deptCode = cursor.getString(cursor.getColumnIndex("code"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));

                Laboratory laboratory = new Laboratory(name, id, parentId, deptCode, state);

                laboratories.add(laboratory);
            }
            cursor.close();
        }

        return laboratories;
    }

    public synchronized List<Laboratory> listLaboratoriesByParent(int pid) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        List<Laboratory> laboratories = new ArrayList<>();

        if (database.isOpen()) {
            Cursor cursor = database.query("laboratory", new String[]{},
                    "parent_id =?", new String[]{String.valueOf(pid)}, null, null, null);

            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int parentId = pid;
                String deptCode = cursor.getString(cursor.getColumnIndex("code"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));

                Laboratory laboratory = new Laboratory(name, id, parentId, deptCode, state);

                laboratories.add(laboratory);
            }
            cursor.close();
        }

        return laboratories;
    }

    /**
     * Returns null for a null or empty code, a database that is not open, or no matching row.
     */
    public synchronized Laboratory findLaboratoryByCode(String code) {
        if (TextUtils.isEmpty(code))
            return null;

        SQLiteDatabase database = dbHelper.getReadableDatabase();

        if (database.isOpen()) {
            Cursor cursor = database.query("laboratory", new String[]{},
                    "code =? ",new String[]{code}
                    , null, null, null);

            // Only the first matching row is used when several rows share the code.
            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));

                cursor.close();
                // Both branches close the cursor and the database handle before returning, while
                // the list methods leave the database open.
                database.close();

                return new Laboratory(name, id, parentId, code, state);
            } else {
                cursor.close();
                database.close();
                return null;
            }
        }

        return null;
    }

    /**
     * Takes the id as a string; a null or empty id returns null without touching the database.
     */
    public synchronized Area findAreaById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        SQLiteDatabase database = dbHelper.getReadableDatabase();

        if (database.isOpen()) {
            Cursor cursor = database.query("province_cities_areas",
                    null,
                    "id =? ", new String[]{id}, null, null, null);

            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int pid = cursor.getInt(cursor.getColumnIndex("parent_id"));

                cursor.close();
                database.close();

                return new Area(name, Integer.valueOf(id), pid);
            } else {
                cursor.close();
                database.close();
                return null;
            }
        }

        return null;
    }

    /**
     * Closes the helper and drops the singleton, so later getInstance calls create a new
     * repository. A caller still holding the old instance keeps a reference to the closed helper.
     */
    public synchronized void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        instance = null;
    }
}
