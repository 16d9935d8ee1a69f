/*
 * Holds an immutable description of a form action: a title, a path, a schema name, a list of field
 * names, an HTTP-style method name and a JSON object of defaults. Three constructors funnel into
 * the list-based one. One splits a space-separated field string and one decodes the method and
 * defaults from flag bits. withTitle copies an action with only the title changed, and equals,
 * hashCode and toString cover all six fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class Action {

	public final String title;

	public final String path;

	public final String schema;

	public final List fields;

	public final String method;

	public final JSONObject defaults;

	/**
	 * Only schema, method and defaults are null-checked here, because calling getClass on a null
	 * reference throws NullPointerException before any field is set.
	 */
	public Action(String title, String path, String schema, List fields, String method, JSONObject defaults) {
		schema.getClass();
		method.getClass();
		defaults.getClass();
		this.title = title;
		this.path = path;
		this.schema = schema;
		this.fields = fields;
		this.method = method;
		this.defaults = defaults;
	}

	public Action(String title, String path, String schema, String fields, String method, JSONObject defaults) {
		this(title, path, schema, nonEmptyFields(fields), method, defaults);
	}

	// Bit 0x10 selects the method "POST" (else "PUT"), bit 0x20 replaces the defaults with an empty object.
	public Action(String title, String path, String schema, String fields, JSONObject defaults, int method) {
		// For example, method 0x30 gives POST with a fresh empty defaults object, 0x20 gives PUT
		// with empty defaults, and 0 gives PUT with the given defaults.
		this(title, path, schema, fields, (method & 0x10) != 0 ? "POST" : "PUT", (method & 0x20) != 0 ? new JSONObject() : defaults);
	}

	/**
	 * Splits on the space character and keeps only pieces of non-zero length, so no empty string
	 * becomes a field name. A null input fails on getClass before splitting.
	 */
	private static List nonEmptyFields(final String str) {
		str.getClass();
		Iterable chunks = StringUtils.split(str, new char[]{' '});
		final ArrayList destination = new ArrayList();
		for (final Object element : chunks) {
			if (((String) element).length() > 0) {
				destination.add(element);
			}
		}
		return destination;
	}

	/**
	 * Every field of the source, plus the new title, must be non-null. The checks run before
	 * construction, so a null fails with NullPointerException rather than being copied into the
	 * new action.
	 */
	public static Action withTitle(Action action, String newTitle) {
		String path = action.path;
		String schema = action.schema;
		List fields = action.fields;
		String method = action.method;
		JSONObject defaults = action.defaults;
		newTitle.getClass();
		path.getClass();
		schema.getClass();
		fields.getClass();
		method.getClass();
		defaults.getClass();
		return new Action(newTitle, path, schema, fields, method, defaults);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;

		if (!(other instanceof Action)) return false;

		// Fields are compared in declaration order, and the first mismatch returns false.
		if (!Checks.areEqual(this.title, ((Action) other).title)) return false;
		if (!Checks.areEqual(this.path, ((Action) other).path)) return false;
		if (!Checks.areEqual(this.schema, ((Action) other).schema)) return false;
		if (!Checks.areEqual(this.fields, ((Action) other).fields)) return false;
		if (!Checks.areEqual(this.method, ((Action) other).method)) return false;
		if (!Checks.areEqual(this.defaults, ((Action) other).defaults)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Folds the six hashes left to right, multiplying by 31 before adding the next. With title
		// hash 1 and path hash 2 the first step gives 1*31+2 = 33, which is then multiplied by 31
		// before the schema hash is added.
		return this.defaults.hashCode() + ((this.method.hashCode() + ((this.fields.hashCode() + ((this.schema.hashCode() + ((this.path.hashCode() + (this.title.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
	}

	@Override
	public final String toString() {
		return "Action(title=" + this.title + ", path=" + this.path + ", schema=" + this.schema + ", fields=" + this.fields + ", method=" + this.method + ", defaults=" + this.defaults + ")";
	}
}
