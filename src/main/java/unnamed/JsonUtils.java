package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Null-safe reads of the API's JSON: absent or null fields read as "", an empty object or an empty list.
public final class JsonUtils {
    private JsonUtils() {
    }

    // The field as text, "" when the object is null or the field is absent or null.
    public static String getString(String key, JSONObject json) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    // The record's "id".
    public static String getId(JSONObject json) {
        return getString("id", json);
    }

    // The nested object, an empty object when absent.
    public static JSONObject getObject(String key, JSONObject json) {
        JSONObject object = json != null ? json.optJSONObject(key) : null;
        return object != null ? object : new JSONObject();
    }

    // The elements of the array field (objects as JSONObject), an empty list when absent.
    public static List<JSONObject> getList(String key, JSONObject json) {
        ArrayList list = new ArrayList();
        JSONArray array = json != null ? json.optJSONArray(key) : null;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                if (item != null && item != JSONObject.NULL) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    // The text elements of the array field.
    public static List<String> getStringList(String key, JSONObject json) {
        ArrayList<String> list = new ArrayList<>();
        JSONArray array = json != null ? json.optJSONArray(key) : null;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    list.add(array.optString(i));
                }
            }
        }
        return list;
    }

    // An object from key/value pairs.
    public static JSONObject jsonOf(Pair2... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (Pair2 pair : pairs) {
                json.put((String) pair.first, pair.second == null ? JSONObject.NULL : pair.second);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    // A deep copy, so the caller can change it without touching the original.
    public static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toJson(JSONObject json) {
        return json.toString();
    }

    // Reads the stream to its end; more than maxBytes is refused.
    public static byte[] readBytes(InputStream input, int maxBytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int total = 0;
        int n;
        while ((n = input.read(buffer)) != -1) {
            total += n;
            if (total > maxBytes) {
                throw new ValidationException(0, "file_too_large", "Файл слишком большой.");
            }
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
