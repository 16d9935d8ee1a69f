/*
 * Builds a new preferences snapshot by adding SharedPreferences values to an existing one. invoke
 * creates a fresh task holding the source and snapshot and runs invokeSuspend at once. That step
 * reads all preferences, keeps only the source's keys when a key set is given, copies Set values,
 * drops keys already in the snapshot and writes the rest by type into a copy of the snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PrefsSnapshotTask extends TypedEntry implements TriFunction {
	public SharedPrefsSource prefs;

	public MutablePrefs snapshot;

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		SharedPrefsSource prefs = (SharedPrefsSource)obj;
		MutablePrefs snapshot = (MutablePrefs)obj2;
		Continuation continuation = (Continuation)obj3;
		// A new task per call keeps the fields of this instance untouched; 3 is passed to the
		// TypedEntry constructor.
		PrefsSnapshotTask prefsSnapshotTask = new PrefsSnapshotTask(3, continuation);
		prefsSnapshotTask.prefs = prefs;
		prefsSnapshotTask.snapshot = snapshot;
		return prefsSnapshotTask.invokeSuspend(UnitValue.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		String key;
		// ExceptionWrapper.throwIfFailed checks the resumed value before any work.
		ExceptionWrapper.throwIfFailed(obj);
		SharedPrefsSource source = this.prefs;
		MutablePrefs snapshot = this.snapshot;
		// Names of keys already in the snapshot; those entries keep their snapshot values over the
		// preferences.
		Set keySet = snapshot.asMap().keySet();
		ArrayList arrayList = new ArrayList(CollectionOps.sizeOrDefault(keySet));
		Iterator it = keySet.iterator();
		while (it.hasNext()) {
			arrayList.add(((PrefKey)it.next()).name);
		}
		Map<String, ?> all = source.preferences.getAll();
		all.getClass();
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		for (Map.Entry<String, ?> entry : all.entrySet()) {
			boolean included = true;
			key = entry.getKey();
			Set set = source.keys;
			// A null key set takes every stored preference; otherwise only listed keys pass.
			if (set != null) {
				included = set.contains(key);
			}
			if (included) {
				linkedHashMap.put(entry.getKey(), entry.getValue());
			}
		}
		Map<String, ?> map = (Map<String, ?>)linkedHashMap;
		int capacity = CapacityCalc.mapCapacity(linkedHashMap.size());
		LinkedHashMap<Object, Object> linkedHashMap2 = new LinkedHashMap<>(capacity);
		for (Map.Entry<String, ?> entry2 : map.entrySet()) {
			Object value = entry2.getValue();
			// Set values are copied through CollectionOps.toSet; other values are kept as they
			// are.
			if (value instanceof Set) {
				value = CollectionOps.toSet((Iterable)value);
			}
			linkedHashMap2.put(entry2.getKey(), value);
		}
		linkedHashMap = new LinkedHashMap();
		for (Map.Entry<Object, Object> entry3 : linkedHashMap2.entrySet()) {
			// Drops preference keys already present in the snapshot; e.g. snapshot a=1 with
			// preferences a=5 and b="x" gives a=1, b="x".
			if (!arrayList.contains((String)entry3.getKey())) {
				linkedHashMap.put(entry3.getKey(), entry3.getValue());
			}
		}
		LinkedHashMap linkedHashMap3 = new LinkedHashMap(snapshot.asMap());
		MutablePrefs updated = new MutablePrefs(linkedHashMap3, false);
		for (Map.Entry entry4 : (Set<Map.Entry>)linkedHashMap.entrySet()) {
			key = (String)entry4.getKey();
			Object value2 = entry4.getValue();
			// Only Boolean, Float, Integer, Long, String and Set values are written; a value of
			// any other type is dropped.
			if (value2 instanceof Boolean) {
				key.getClass();
				updated.set(new PrefKey(key), (Boolean)value2);
			}
			else if (value2 instanceof Float) {
				key.getClass();
				updated.set(new PrefKey(key), (Float)value2);
			}
			else if (value2 instanceof Integer) {
				key.getClass();
				updated.set(new PrefKey(key), (Integer)value2);
			}
			else if (value2 instanceof Long) {
				key.getClass();
				updated.set(new PrefKey(key), (Long)value2);
			}
			else if (value2 instanceof String) {
				key.getClass();
				updated.set(new PrefKey(key), (String)value2);
			}
			else if (value2 instanceof Set) {
				key.getClass();
				updated.set(new PrefKey(key), (Set<String>)value2);
			}
		}
		Map map2 = updated.asMap();
		map2 = new LinkedHashMap(map2);
		// The result is a further copy of the updated map, built with the flag true where the
		// working copy used false.
		return new MutablePrefs(map2, true);
	}

	public PrefsSnapshotTask(int i, Continuation continuation) {
		super(i, continuation);
	}
}
