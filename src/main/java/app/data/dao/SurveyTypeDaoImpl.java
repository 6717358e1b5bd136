package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q_2;

import app.data.db.SqlStatement;
import app.data.entity.Payment;
import app.data.util.CursorColumns;
import app.data.util.DbQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Payment to the survey_types table; the insert, delete and select all name the same three
 * columns.
 */
@SuppressWarnings("unchecked")
public final class SurveyTypeDaoImpl extends SurveyTypeDao {
  private final j_2 db;

  private final c_2<Payment> insertionAdapter;

  private final q_2 deleteAllQuery;

  public SurveyTypeDaoImpl(final j_2 db) {
    this.db = db;
    this.insertionAdapter = new c_2<Payment>(db) {
      @Override
      public String d() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key is replaced by the
        // later one. Column order must match bind positions 1 to 3.
        return "INSERT OR REPLACE INTO `survey_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void g(final SqlStatement stmt, final Payment value) {
        // Null fields are bound as SQL NULL rather than handed to bindLong or bindString.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.deleteAllQuery = new q_2(db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM survey_types";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    this.db.b();
    // f(_stmt) sits in the finally, so the statement is handed back even when the delete throws.
    final SqlStatement _stmt = this.deleteAllQuery.a();
    this.db.c();
    try {
      _stmt.executeUpdateDelete();
      this.db.t();
    } finally {
      this.db.g();
      this.deleteAllQuery.f(_stmt);
    }
  }

  @Override
  public void replaceSurveyTypes(final List<Payment> entities) {
    this.db.c();
    try {
      super.replaceSurveyTypes(entities);
      this.db.t();
    } finally {
      this.db.g();
    }
  }

  @Override
  public LiveData<List<Payment>> getSurveyTypes() {
    // Reads every survey type; an empty table yields an empty list, never null.
    final String _sql = "SELECT `survey_types`.`__id` AS `__id`, `survey_types`.`id` AS `id`, `survey_types`.`name` AS `name` FROM survey_types";
    final m _statement = m.g(_sql, 0);
    return this.db.i().d(new String[]{"survey_types"}, false, new Callable<List<Payment>>() {
      @Override
      public List<Payment> call() throws Exception {
        final Cursor _cursor = DbQuery.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorColumns.getColumnIndex(_cursor, "__id");
          final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorColumns.getColumnIndex(_cursor, "name");
          final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Payment _item;
            _item = new Payment();
            final Long _tmpLocalId;
            // Checked first so a NULL column stays null instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            _item.setLocalId(_tmpLocalId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement serves every call, so it is released only when this Callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertSurveyTypes(final List<Payment> entities) {
    this.db.b();
    this.db.c();
    try {
      this.insertionAdapter.h(entities);
      this.db.t();
    } finally {
      this.db.g();
    }
  }
}
