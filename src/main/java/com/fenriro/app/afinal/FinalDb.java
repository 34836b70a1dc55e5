/*
 * Stores plain objects in one private SQLite database, using reflection. A class's columns are its
 * own non-static, non-Transient fields of the listed types, and a field named id or _id becomes
 * the autoincrement key. Every public call goes through table, which creates the class's table on
 * its first use in the process and returns its name: the Table annotation's name, or the class
 * name with dots turned to underscores. Statements are built and bound from the same field list,
 * so the column order matches the values.
 */
package com.fenriro.app.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fenriro.app.afinal.annotation.sqlite.Table;
import com.fenriro.app.afinal.annotation.sqlite.Transient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// One SQLite file; a class's table is made on its first use from its simple-typed fields, keyed by id or _id.
public class FinalDb {

	/**
	 * Only fields of exactly these types become columns. Any other field, such as a nested object
	 * or a collection, is not stored.
	 */
	private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, Integer.class,
			long.class, Long.class, double.class, Double.class, float.class, Float.class, boolean.class,
			Boolean.class, Date.class);

	/**
	 * A shared instance, replaced only when a different application context is passed.
	 */
	private static FinalDb instance;

	private final Context context;
	private final SQLiteDatabase db;
	/**
	 * Classes whose table has been checked in this process. A table already in the file is kept
	 * with the columns it has.
	 */
	private final Set<Class<?>> created = new HashSet<Class<?>>();

	private FinalDb(Context context) {
		this.context = context;
		// The file name is fixed, so every class shares one database file.
		db = context.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
	}

	public static synchronized FinalDb create(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new FinalDb(app);
		}
		return instance;
	}

	public void save(Object entity) {
		// The key field is left out of the insert so that SQLite assigns it, and the new row id is
		// then written back into the entity.
		List<Field> fields = new ArrayList<Field>();
		Field key = null;
		for (Field f : columns(entity.getClass())) {
			if (isKey(f)) {
				key = f;
			} else {
				fields.add(f);
			}
		}
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (Field f : fields) {
			// Names are quoted, so a field named like an SQL keyword still works. For example,
			// fields name and date give "name","date" and ?,?.
			names.append(names.length() == 0 ? "\"" : ",\"").append(f.getName()).append('"');
			marks.append(marks.length() == 0 ? "?" : ",?");
		}
		// table() runs while the SQL string is built, so the table exists before the statement is
		// compiled.
		SQLiteStatement st = db.compileStatement("INSERT INTO \"" + table(entity.getClass()) + "\" (" + names
				+ ") VALUES (" + marks + ")");
		try {
			bind(st, entity, fields);
			long id = st.executeInsert();
			if (key != null) {
				// The id is boxed as a Long or an Integer to match the key's type, because
				// Field.set will not narrow a Long into an int field.
				key.set(entity, key.getType() == long.class || key.getType() == Long.class ? (Object) id : (Object) (int) id);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			st.close();
		}
	}

	// Sets the entity's non-null values, but its key, on the rows the where-string picks.
	public void update(Object entity, String strWhere) {
		List<Field> fields = new ArrayList<Field>();
		StringBuilder sets = new StringBuilder();
		try {
			for (Field f : columns(entity.getClass())) {
				// Null fields are skipped, so primitive fields, which are never null, are always
				// written, even when they are 0 or false.
				if (!isKey(f) && f.get(entity) != null) {
					fields.add(f);
					sets.append(sets.length() == 0 ? "\"" : ",\"").append(f.getName()).append("\"=?");
				}
			}
			// With no column to set, no statement is run, because SET with nothing after it is not
			// valid SQL.
			if (fields.isEmpty()) {
				return;
			}
			SQLiteStatement st = db.compileStatement("UPDATE \"" + table(entity.getClass()) + "\" SET " + sets
					+ (strWhere == null ? "" : " WHERE " + strWhere));
			bind(st, entity, fields);
			st.executeUpdateDelete();
			st.close();
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void deleteById(Class<?> clazz, Object id) {
		// Runs one delete for each key-named field, so a class with neither id nor _id deletes
		// nothing.
		for (Field f : columns(clazz)) {
			if (isKey(f)) {
				db.execSQL("DELETE FROM \"" + table(clazz) + "\" WHERE \"" + f.getName() + "\"=?", new Object[] { id });
			}
		}
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		// A null where-string empties the table.
		db.execSQL("DELETE FROM \"" + table(clazz) + "\"" + (strWhere == null ? "" : " WHERE " + strWhere));
	}

	public void deleteAll(Class<?> clazz) {
		deleteByWhere(clazz, null);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		Cursor c = db.rawQuery("SELECT * FROM \"" + table(clazz) + "\"", null);
		try {
			// Needs a no-argument constructor, which may be private.
			Constructor<T> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			List<Field> fields = columns(clazz);
			while (c.moveToNext()) {
				T entity = ctor.newInstance();
				for (Field f : fields) {
					// Columns are matched by field name, and a field with no column keeps its
					// constructor value.
					int i = c.getColumnIndex(f.getName());
					// A NULL cannot be stored in a primitive field, so such fields keep their
					// default.
					if (i >= 0 && !(c.isNull(i) && f.getType().isPrimitive())) {
						f.set(entity, read(c, i, f.getType()));
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	private synchronized String table(Class<?> clazz) {
		Table t = clazz.getAnnotation(Table.class);
		String name = t != null ? t.name() : clazz.getName().replace('.', '_');
		// add returns true only on a class's first use, so the CREATE statement runs once per
		// class per process.
		if (created.add(clazz)) {
			StringBuilder sql = new StringBuilder();
			for (Field f : columns(clazz)) {
				sql.append(sql.length() == 0 ? "\"" : ",\"").append(f.getName()).append('"')
						.append(isKey(f) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : "");
			}
			db.execSQL("CREATE TABLE IF NOT EXISTS \"" + name + "\" (" + sql + ")");
		}
		return name;
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		// Inherited fields are not included, so a superclass's values are not stored.
		for (Field f : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && f.getAnnotation(Transient.class) == null
					&& TYPES.contains(f.getType())) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static boolean isKey(Field f) {
		// The key is chosen by field name only, not by type.
		return f.getName().equals("id") || f.getName().equals("_id");
	}

	private static void bind(SQLiteStatement st, Object entity, List<Field> fields) throws IllegalAccessException {
		for (int i = 0; i < fields.size(); i++) {
			Object value = fields.get(i).get(entity);
			// A Date is bound as its millisecond time. bindObjectToProgram picks the SQLite type
			// from the value's class and binds null as NULL.
			DatabaseUtils.bindObjectToProgram(st, i + 1, value instanceof Date ? ((Date) value).getTime() : value);
		}
	}

	private static Object read(Cursor c, int i, Class<?> type) {
		// Checked first so that boxed fields get null. findAll never passes NULL here for a
		// primitive field.
		if (c.isNull(i)) {
			return null;
		} else if (type == String.class) {
			return c.getString(i);
		} else if (type == int.class || type == Integer.class) {
			return c.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return c.getLong(i);
		} else if (type == double.class || type == Double.class) {
			return c.getDouble(i);
		} else if (type == float.class || type == Float.class) {
			return c.getFloat(i);
		} else if (type == boolean.class || type == Boolean.class) {
			// A Boolean is bound as 1 or 0, so any non-zero value reads back as true.
			return c.getInt(i) != 0;
		}
		// Date is the only listed type left, and it is read back from its stored milliseconds.
		return new Date(c.getLong(i));
	}
}

