/*
 * Maps `Scenario` objects to and from rows of the `Scenario` table through Room on Android. Writes
 * go through four adapters built once in the constructor: replace-insert, ignore-insert, delete by
 * id, and update by id. Each adapter pairs a SQL statement with a bind method that fills its `?`
 * slots from a `Scenario`. The two insert methods are suspending and run through `CoroutinesRoom`,
 * while delete and update block the calling thread; each opens its own transaction. The three
 * reads repeat one cursor-to-object mapping and always close the cursor and release the pooled
 * query afterwards.
 */
package com.bm.smarthome.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements `ScenarioDao` on top of one `RoomDatabase`; every method below shares the `__db`
 * handle and the adapters created in the constructor, so the constructor must finish before any
 * call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScenarioDao_Impl implements ScenarioDao {
  // Database handle used to open transactions, run queries and build every adapter; all reads and
  // writes in this class go through it.
  private final RoomDatabase __db;

  // Insert adapter that overwrites on conflict; `insert` uses it.
  private final EntityInsertionAdapter<Scenario> __insertionAdapterOfScenario;

  // Insert adapter that skips the row on conflict; only `insertSecurityScenarios` uses it.
  private final EntityInsertionAdapter<Scenario> __insertionAdapterOfScenario_1;

  // Adapter that deletes by `id` alone, so only the key of the passed `Scenario` matters.
  private final EntityDeletionOrUpdateAdapter<Scenario> __deletionAdapterOfScenario;

  // Adapter that rewrites every column of the row whose `id` matches the passed `Scenario`.
  private final EntityDeletionOrUpdateAdapter<Scenario> __updateAdapterOfScenario;

  // Builds all four adapters eagerly against the same database, so their statements share its
  // connection and transaction state.
  public ScenarioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With the REPLACE conflict rule, a row that clashes on a unique or key constraint is deleted
    // and the new row is written in its place instead of failing.
    this.__insertionAdapterOfScenario = new EntityInsertionAdapter<Scenario>(__db) {
      @Override
      public String createQuery() {
        // The `nullif(?, 0)` on the last slot turns an id of 0 into NULL, so an unsaved Scenario
        // with id 0 gets its key picked by the database. Any other id, for example 7, is written
        // as 7 and can therefore replace an existing row.
        return "INSERT OR REPLACE INTO `Scenario` (`name`,`pic`,`icon`,`isScheduled`,`scheduleTime`,`scheduleTimeType`,`scheduleWeekDay1`,`scheduleWeekDay2`,`scheduleWeekDay3`,`scheduleWeekDay4`,`scheduleWeekDay5`,`scheduleWeekDay6`,`scheduleWeekDay7`,`delay`,`enableLogic`,`universalChannel`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scenario value) {
        // Name and picture are the only object columns besides `enableLogic`; a null getter value
        // is stored as SQL NULL rather than skipped.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getPic());
        }
        // `getIcon()` is bound as a long; in the reads it comes back through `getInt`.
        stmt.bindLong(3, value.getIcon());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // reads below treat any nonzero value as true.
        _tmp = value.isScheduled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getScheduleTime());
        stmt.bindLong(6, value.getScheduleTimeType());
        final int _tmp_1;
        // The seven weekday flags take slots 7 to 13 in order, so `scheduleWeekDay1` is slot 7 and
        // `scheduleWeekDay7` is slot 13.
        _tmp_1 = value.getScheduleWeekDay1() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getScheduleWeekDay2() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getScheduleWeekDay3() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getScheduleWeekDay4() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getScheduleWeekDay5() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getScheduleWeekDay6() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getScheduleWeekDay7() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        stmt.bindLong(14, value.getDelay());
        // `enableLogic` is a nullable Boolean with three states: null is stored as SQL NULL, true
        // as 1 and false as 0. Reads map NULL back to null, which keeps "unset" apart from
        // "false".
        final Integer _tmp_8;
        if (value.getEnableLogic() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getEnableLogic() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
        stmt.bindLong(16, value.getUniversalChannel());
        // Slot 17 feeds the `nullif(?, 0)` in the statement, so an id of 0 here never reaches the
        // table as 0.
        stmt.bindLong(17, value.getId());
      }
    };
    // The IGNORE conflict rule leaves an existing clashing row untouched and drops the new one
    // without an error. On Android's SQLite an ignored insert reports -1 as its row id.
    this.__insertionAdapterOfScenario_1 = new EntityInsertionAdapter<Scenario>(__db) {
      @Override
      public String createQuery() {
        // The column list and the `nullif` handling of id match the REPLACE statement, so both
        // adapters can share the same bind layout.
        return "INSERT OR IGNORE INTO `Scenario` (`name`,`pic`,`icon`,`isScheduled`,`scheduleTime`,`scheduleTimeType`,`scheduleWeekDay1`,`scheduleWeekDay2`,`scheduleWeekDay3`,`scheduleWeekDay4`,`scheduleWeekDay5`,`scheduleWeekDay6`,`scheduleWeekDay7`,`delay`,`enableLogic`,`universalChannel`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scenario value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getPic());
        }
        stmt.bindLong(3, value.getIcon());
        final int _tmp;
        _tmp = value.isScheduled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getScheduleTime());
        stmt.bindLong(6, value.getScheduleTimeType());
        final int _tmp_1;
        _tmp_1 = value.getScheduleWeekDay1() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getScheduleWeekDay2() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getScheduleWeekDay3() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getScheduleWeekDay4() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getScheduleWeekDay5() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getScheduleWeekDay6() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getScheduleWeekDay7() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        stmt.bindLong(14, value.getDelay());
        final Integer _tmp_8;
        if (value.getEnableLogic() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getEnableLogic() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
        stmt.bindLong(16, value.getUniversalChannel());
        stmt.bindLong(17, value.getId());
      }
    };
    // Deletes by key only; if no row has the given id, nothing happens and no error is raised.
    this.__deletionAdapterOfScenario = new EntityDeletionOrUpdateAdapter<Scenario>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Scenario` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scenario value) {
        // Only the id is read from the `Scenario`, so a stale or partly filled object still
        // deletes the right row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Updates all columns of the row whose `id` matches. With the ABORT rule, a constraint clash
    // makes the statement fail and undoes its change.
    this.__updateAdapterOfScenario = new EntityDeletionOrUpdateAdapter<Scenario>(__db) {
      @Override
      public String createQuery() {
        // The SET list has 17 slots and the WHERE clause adds an 18th, so `bind` has to supply 18
        // values. Unlike the inserts, id is set directly here without `nullif`.
        return "UPDATE OR ABORT `Scenario` SET `name` = ?,`pic` = ?,`icon` = ?,`isScheduled` = ?,`scheduleTime` = ?,`scheduleTimeType` = ?,`scheduleWeekDay1` = ?,`scheduleWeekDay2` = ?,`scheduleWeekDay3` = ?,`scheduleWeekDay4` = ?,`scheduleWeekDay5` = ?,`scheduleWeekDay6` = ?,`scheduleWeekDay7` = ?,`delay` = ?,`enableLogic` = ?,`universalChannel` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scenario value) {
        // Slots 1 to 16 use the same encoding as the inserts: nulls for name and picture, 1 or 0
        // for flags, and NULL, 1 or 0 for `enableLogic`.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getPic());
        }
        stmt.bindLong(3, value.getIcon());
        final int _tmp;
        _tmp = value.isScheduled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getScheduleTime());
        stmt.bindLong(6, value.getScheduleTimeType());
        final int _tmp_1;
        _tmp_1 = value.getScheduleWeekDay1() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getScheduleWeekDay2() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getScheduleWeekDay3() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getScheduleWeekDay4() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getScheduleWeekDay5() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getScheduleWeekDay6() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getScheduleWeekDay7() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        stmt.bindLong(14, value.getDelay());
        final Integer _tmp_8;
        if (value.getEnableLogic() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getEnableLogic() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
        stmt.bindLong(16, value.getUniversalChannel());
        // The same id fills both the SET value in slot 17 and the WHERE key in slot 18. For id 5
        // the row with id 5 is rewritten and keeps id 5, so this method cannot move a row to a new
        // key.
        stmt.bindLong(17, value.getId());
        stmt.bindLong(18, value.getId());
      }
    };
  }

  // Suspending insert: `CoroutinesRoom.execute` runs the callable off the caller's thread and
  // resumes `continuation` with the new row id. The `true` flag marks the work as transactional.
  @Override
  public Object insert(final Scenario scenario, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction ensures that if the insert throws, `setTransactionSuccessful`
        // is skipped and `endTransaction` rolls back.
        __db.beginTransaction();
        try {
          // Goes through the REPLACE adapter, so an existing row with the same key is replaced.
          // The returned Long is the row id the database reports for the written row.
          final Long _result = __insertionAdapterOfScenario.insertAndReturnId(scenario);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on every path; it commits only if the success mark was set before it.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same flow as `insert`, but through the IGNORE adapter. A Scenario that clashes with a stored
  // row leaves that row as is, and the stored data is not overwritten.
  @Override
  public Object insertSecurityScenarios(final Scenario scenario,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the row is ignored, the returned id does not point at the existing row. On Android
          // it is -1, so callers can test for that value.
          final Long _result = __insertionAdapterOfScenario_1.insertAndReturnId(scenario);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking delete that runs on the caller's thread inside its own transaction.
  @Override
  public void delete(final Scenario scenario) {
    // Fails fast when this blocking call runs inside a transaction opened by a suspending call,
    // where it could deadlock or escape that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the id and runs the DELETE; a Scenario whose id matches no row leaves the
      // table unchanged.
      __deletionAdapterOfScenario.handle(scenario);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking update with the same transaction pattern as `delete`. A constraint clash under ABORT
  // throws, and `endTransaction` then rolls back.
  @Override
  public void update(final Scenario scenario) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Finds the row only by id, so a Scenario with an id that is not stored, including 0 for an
      // unsaved one, updates nothing and does not insert.
      __updateAdapterOfScenario.handle(scenario);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking read of every row. There is no ORDER BY, so the list order is whatever SQLite
  // returns, and an empty table gives an empty list rather than null.
  @Override
  public List<Scenario> getAll() {
    final String _sql = "SELECT * from scenario";
    // Borrows a pooled query object for zero arguments; the `finally` block must hand it back with
    // `release`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The `false` means the cursor is not copied into memory first, and `null` means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so `SELECT *` column order
      // does not matter. A missing column throws at this point instead of giving wrong data later.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduled");
      final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
      final int _cursorIndexOfScheduleTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTimeType");
      final int _cursorIndexOfScheduleWeekDay1 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay1");
      final int _cursorIndexOfScheduleWeekDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay2");
      final int _cursorIndexOfScheduleWeekDay3 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay3");
      final int _cursorIndexOfScheduleWeekDay4 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay4");
      final int _cursorIndexOfScheduleWeekDay5 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay5");
      final int _cursorIndexOfScheduleWeekDay6 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay6");
      final int _cursorIndexOfScheduleWeekDay7 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay7");
      final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
      final int _cursorIndexOfEnableLogic = CursorUtil.getColumnIndexOrThrow(_cursor, "enableLogic");
      final int _cursorIndexOfUniversalChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "universalChannel");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Pre-sizes the list to the row count so it does not grow while rows are added.
      final List<Scenario> _result = new ArrayList<Scenario>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Scenario _item;
        final String _tmpName;
        // Name and picture are checked with `isNull` first, because both are nullable and a NULL
        // column must become a Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpPic;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getBlob(_cursorIndexOfPic);
        }
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        final boolean _tmpIsScheduled;
        final int _tmp;
        // Flags are decoded as nonzero equals true, so a stored 1 or 2 both read as true and only
        // 0 reads as false.
        _tmp = _cursor.getInt(_cursorIndexOfIsScheduled);
        _tmpIsScheduled = _tmp != 0;
        final long _tmpScheduleTime;
        _tmpScheduleTime = _cursor.getLong(_cursorIndexOfScheduleTime);
        final int _tmpScheduleTimeType;
        _tmpScheduleTimeType = _cursor.getInt(_cursorIndexOfScheduleTimeType);
        final boolean _tmpScheduleWeekDay1;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfScheduleWeekDay1);
        _tmpScheduleWeekDay1 = _tmp_1 != 0;
        final boolean _tmpScheduleWeekDay2;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfScheduleWeekDay2);
        _tmpScheduleWeekDay2 = _tmp_2 != 0;
        final boolean _tmpScheduleWeekDay3;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfScheduleWeekDay3);
        _tmpScheduleWeekDay3 = _tmp_3 != 0;
        final boolean _tmpScheduleWeekDay4;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfScheduleWeekDay4);
        _tmpScheduleWeekDay4 = _tmp_4 != 0;
        final boolean _tmpScheduleWeekDay5;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfScheduleWeekDay5);
        _tmpScheduleWeekDay5 = _tmp_5 != 0;
        final boolean _tmpScheduleWeekDay6;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfScheduleWeekDay6);
        _tmpScheduleWeekDay6 = _tmp_6 != 0;
        final boolean _tmpScheduleWeekDay7;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfScheduleWeekDay7);
        _tmpScheduleWeekDay7 = _tmp_7 != 0;
        final long _tmpDelay;
        _tmpDelay = _cursor.getLong(_cursorIndexOfDelay);
        final Boolean _tmpEnableLogic;
        final Integer _tmp_8;
        // Keeps the three states of `enableLogic`: NULL gives null, 0 gives false, and any other
        // value gives true.
        if (_cursor.isNull(_cursorIndexOfEnableLogic)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfEnableLogic);
        }
        if (_tmp_8 == null) {
          _tmpEnableLogic = null;
        } else {
          _tmpEnableLogic = _tmp_8 != 0;
        }
        final int _tmpUniversalChannel;
        _tmpUniversalChannel = _cursor.getInt(_cursorIndexOfUniversalChannel);
        // The constructor takes every column except `id`, so the key is applied afterwards with
        // `setId`.
        _item = new Scenario(_tmpName,_tmpPic,_tmpIcon,_tmpIsScheduled,_tmpScheduleTime,_tmpScheduleTimeType,_tmpScheduleWeekDay1,_tmpScheduleWeekDay2,_tmpScheduleWeekDay3,_tmpScheduleWeekDay4,_tmpScheduleWeekDay5,_tmpScheduleWeekDay6,_tmpScheduleWeekDay7,_tmpDelay,_tmpEnableLogic,_tmpUniversalChannel);
        final int _tmpId;
        // The id is read with `getInt`; stored ids outside the int range would not survive this
        // read.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the query resources even if the
      // mapping above threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the rows whose `universalChannel` equals the argument, using the same row
  // mapping as `getAll`. No match gives an empty list.
  @Override
  public List<Scenario> getByUniversalChannel(final int universalChannel) {
    final String _sql = "SELECT * from scenario WHERE universalChannel == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument goes into slot 1 as a bound value, not spliced into the SQL text.
    _statement.bindLong(_argIndex, universalChannel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduled");
      final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
      final int _cursorIndexOfScheduleTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTimeType");
      final int _cursorIndexOfScheduleWeekDay1 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay1");
      final int _cursorIndexOfScheduleWeekDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay2");
      final int _cursorIndexOfScheduleWeekDay3 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay3");
      final int _cursorIndexOfScheduleWeekDay4 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay4");
      final int _cursorIndexOfScheduleWeekDay5 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay5");
      final int _cursorIndexOfScheduleWeekDay6 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay6");
      final int _cursorIndexOfScheduleWeekDay7 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay7");
      final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
      final int _cursorIndexOfEnableLogic = CursorUtil.getColumnIndexOrThrow(_cursor, "enableLogic");
      final int _cursorIndexOfUniversalChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "universalChannel");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the count of matching rows only, which can be zero.
      final List<Scenario> _result = new ArrayList<Scenario>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Scenario _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpPic;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getBlob(_cursorIndexOfPic);
        }
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        final boolean _tmpIsScheduled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsScheduled);
        _tmpIsScheduled = _tmp != 0;
        final long _tmpScheduleTime;
        _tmpScheduleTime = _cursor.getLong(_cursorIndexOfScheduleTime);
        final int _tmpScheduleTimeType;
        _tmpScheduleTimeType = _cursor.getInt(_cursorIndexOfScheduleTimeType);
        final boolean _tmpScheduleWeekDay1;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfScheduleWeekDay1);
        _tmpScheduleWeekDay1 = _tmp_1 != 0;
        final boolean _tmpScheduleWeekDay2;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfScheduleWeekDay2);
        _tmpScheduleWeekDay2 = _tmp_2 != 0;
        final boolean _tmpScheduleWeekDay3;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfScheduleWeekDay3);
        _tmpScheduleWeekDay3 = _tmp_3 != 0;
        final boolean _tmpScheduleWeekDay4;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfScheduleWeekDay4);
        _tmpScheduleWeekDay4 = _tmp_4 != 0;
        final boolean _tmpScheduleWeekDay5;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfScheduleWeekDay5);
        _tmpScheduleWeekDay5 = _tmp_5 != 0;
        final boolean _tmpScheduleWeekDay6;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfScheduleWeekDay6);
        _tmpScheduleWeekDay6 = _tmp_6 != 0;
        final boolean _tmpScheduleWeekDay7;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfScheduleWeekDay7);
        _tmpScheduleWeekDay7 = _tmp_7 != 0;
        final long _tmpDelay;
        _tmpDelay = _cursor.getLong(_cursorIndexOfDelay);
        final Boolean _tmpEnableLogic;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEnableLogic)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfEnableLogic);
        }
        if (_tmp_8 == null) {
          _tmpEnableLogic = null;
        } else {
          _tmpEnableLogic = _tmp_8 != 0;
        }
        final int _tmpUniversalChannel;
        _tmpUniversalChannel = _cursor.getInt(_cursorIndexOfUniversalChannel);
        // As in `getAll`, the object is built without its key, and `setId` must run before it is
        // added to the list.
        _item = new Scenario(_tmpName,_tmpPic,_tmpIcon,_tmpIsScheduled,_tmpScheduleTime,_tmpScheduleTimeType,_tmpScheduleWeekDay1,_tmpScheduleWeekDay2,_tmpScheduleWeekDay3,_tmpScheduleWeekDay4,_tmpScheduleWeekDay5,_tmpScheduleWeekDay6,_tmpScheduleWeekDay7,_tmpDelay,_tmpEnableLogic,_tmpUniversalChannel);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if the column lookup or the mapping throws, so the pooled statement always goes
      // back.
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending lookup of one row by id. It resumes `continuation` with the mapped Scenario, or
  // with null when no row has that id.
  @Override
  public Object getById(final int id, final Continuation<? super Scenario> continuation) {
    final String _sql = "SELECT * FROM scenario WHERE id == ?";
    // The statement is acquired and bound here on the caller's side, but it is released inside the
    // callable's `finally` after the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets cancelling the coroutine also stop the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The `false` flag means the read runs without a transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Scenario>() {
      @Override
      public Scenario call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIsScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduled");
          final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
          final int _cursorIndexOfScheduleTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTimeType");
          final int _cursorIndexOfScheduleWeekDay1 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay1");
          final int _cursorIndexOfScheduleWeekDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay2");
          final int _cursorIndexOfScheduleWeekDay3 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay3");
          final int _cursorIndexOfScheduleWeekDay4 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay4");
          final int _cursorIndexOfScheduleWeekDay5 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay5");
          final int _cursorIndexOfScheduleWeekDay6 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay6");
          final int _cursorIndexOfScheduleWeekDay7 = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleWeekDay7");
          final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
          final int _cursorIndexOfEnableLogic = CursorUtil.getColumnIndexOrThrow(_cursor, "enableLogic");
          final int _cursorIndexOfUniversalChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "universalChannel");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Scenario _result;
          // Only the first row is read; because the query filters on `id`, at most one row is
          // expected.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final byte[] _tmpPic;
            if (_cursor.isNull(_cursorIndexOfPic)) {
              _tmpPic = null;
            } else {
              _tmpPic = _cursor.getBlob(_cursorIndexOfPic);
            }
            final int _tmpIcon;
            _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
            final boolean _tmpIsScheduled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsScheduled);
            _tmpIsScheduled = _tmp != 0;
            final long _tmpScheduleTime;
            _tmpScheduleTime = _cursor.getLong(_cursorIndexOfScheduleTime);
            final int _tmpScheduleTimeType;
            _tmpScheduleTimeType = _cursor.getInt(_cursorIndexOfScheduleTimeType);
            final boolean _tmpScheduleWeekDay1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfScheduleWeekDay1);
            _tmpScheduleWeekDay1 = _tmp_1 != 0;
            final boolean _tmpScheduleWeekDay2;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfScheduleWeekDay2);
            _tmpScheduleWeekDay2 = _tmp_2 != 0;
            final boolean _tmpScheduleWeekDay3;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfScheduleWeekDay3);
            _tmpScheduleWeekDay3 = _tmp_3 != 0;
            final boolean _tmpScheduleWeekDay4;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfScheduleWeekDay4);
            _tmpScheduleWeekDay4 = _tmp_4 != 0;
            final boolean _tmpScheduleWeekDay5;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfScheduleWeekDay5);
            _tmpScheduleWeekDay5 = _tmp_5 != 0;
            final boolean _tmpScheduleWeekDay6;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfScheduleWeekDay6);
            _tmpScheduleWeekDay6 = _tmp_6 != 0;
            final boolean _tmpScheduleWeekDay7;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfScheduleWeekDay7);
            _tmpScheduleWeekDay7 = _tmp_7 != 0;
            final long _tmpDelay;
            _tmpDelay = _cursor.getLong(_cursorIndexOfDelay);
            final Boolean _tmpEnableLogic;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEnableLogic)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfEnableLogic);
            }
            if (_tmp_8 == null) {
              _tmpEnableLogic = null;
            } else {
              _tmpEnableLogic = _tmp_8 != 0;
            }
            final int _tmpUniversalChannel;
            _tmpUniversalChannel = _cursor.getInt(_cursorIndexOfUniversalChannel);
            // Uses the same constructor and column order as the list queries, so a change to
            // `Scenario`'s constructor must be made in all three reads.
            _result = new Scenario(_tmpName,_tmpPic,_tmpIcon,_tmpIsScheduled,_tmpScheduleTime,_tmpScheduleTimeType,_tmpScheduleWeekDay1,_tmpScheduleWeekDay2,_tmpScheduleWeekDay3,_tmpScheduleWeekDay4,_tmpScheduleWeekDay5,_tmpScheduleWeekDay6,_tmpScheduleWeekDay7,_tmpDelay,_tmpEnableLogic,_tmpUniversalChannel);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // An id with no row, such as 0 for a never-saved Scenario, gives null rather than an
            // exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // This DAO uses no type converters: every column is a plain string, blob or integer handled by
  // the binds and reads above, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
