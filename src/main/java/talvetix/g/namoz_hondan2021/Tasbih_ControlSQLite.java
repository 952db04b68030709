/*
 * Manages a single SQLite table in android.db that holds five text columns plus an autoincrement
 * id. Creating the database seeds one row of empty strings, and upgrading drops the table and
 * recreates it, which loses stored rows. Callers insert rows, update or delete them by id, and
 * read all rows or one row through Cursors that they own. Insert and delete close the database
 * afterwards, while update and the queries leave it open.
 */
package talvetix.g.namoz_hondan2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Tasbih_ControlSQLite extends SQLiteOpenHelper {
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_AUDIO = "FIO";
    public static final String COLUMN_VIB = "DOL";
    public static final String COLUMN_SHET = "TEL";
    public static final String COLUMN_KRUG = "KRUG";
    public static final String COLUMN_MENU = "MENU";
    private static final String DATABASE_NAME = "android.db";
    private static final String DATABASE_TABLE = "table1";
    private static final int DATABASE_VERSION = 1;
    /**
     * All five value columns are not null, so a null value makes an insert or update fail.
     */
    private static final String DATABASE_CREATE =
            "create table " + DATABASE_TABLE
                    + "("
                    + COLUMN_ID + " integer primary key autoincrement, "
                    + COLUMN_AUDIO + " text not null, "
                    + COLUMN_VIB + " text not null,"
                    + COLUMN_SHET + " text not null,"
                    + COLUMN_KRUG + " text not null,"
                    + COLUMN_MENU + " text not null"
+ ");";

    public Tasbih_ControlSQLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
// заполняем таблицу начальными значениями для примера
        // Seeds one row of empty strings, which satisfy the not-null constraints, so a new
        // database starts with exactly one row, id 1.
        db.insert(DATABASE_TABLE, null,
                createContentValues("", "", "", "", ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
        onCreate(sqLiteDatabase);
    }
//метод добавления строки в таблицу

    public long createNewTable(String audio, String vib, String shet, String krug, String menu) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Returns the new row id, or -1 if the insert fails.
        long result = db.insert(DATABASE_TABLE, null, createContentValues(audio, vib, shet, krug, menu));
        db.close();
        return result;
    }

    //метод обновления строки
    public boolean updateTable(long _id, String xAudio, String xVib, String xShet, String xKrug, String xMenu) {
        // The id is concatenated into the clause. The method returns true only when at least one
        // row changed, so an unknown id gives false.
        String where = COLUMN_ID + "=" + _id;
        return this.getWritableDatabase().update(DATABASE_TABLE,
                createContentValues(xAudio, xVib, xShet, xKrug, xMenu), where, null) > 0;
    }
//удаление строки

    public void deleteTable(long _id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting an id that does not exist changes nothing.
        db.delete(DATABASE_TABLE, COLUMN_ID + "=" + _id, null);
        db.close();
    }

    //выборка всех строк
    public Cursor getFullTable() {
        return this.getWritableDatabase().query(DATABASE_TABLE, new String[]{COLUMN_ID,
                        COLUMN_AUDIO, COLUMN_VIB, COLUMN_SHET, COLUMN_KRUG,COLUMN_MENU}, null,
                null, null, null, null);
    }

    //получение определенной строки
    public Cursor getTable(long id) throws SQLException {
        // Because the id is the primary key, the cursor holds at most one row.
        Cursor cursor =
                this.getReadableDatabase().query(true, DATABASE_TABLE, new String[]
                                {COLUMN_ID, COLUMN_AUDIO, COLUMN_VIB, COLUMN_SHET, COLUMN_KRUG,COLUMN_MENU}
                        , COLUMN_ID + "=" + id, null,
                        null, null, null, null);
        if (cursor != null) {
            // Moves to the row if there is one. For an unknown id the cursor is empty and
            // moveToFirst returns false, so callers must check before reading.
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * The id is left out, so SQLite assigns it on insert and keeps it unchanged on update.
     */
    private ContentValues createContentValues(String audio, String vib, String shet, String krug, String menu) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_AUDIO, audio);
        values.put(COLUMN_VIB, vib);
        values.put(COLUMN_SHET, shet);
        values.put(COLUMN_KRUG, krug);
        values.put(COLUMN_MENU,menu);
        return values;
    }

}
