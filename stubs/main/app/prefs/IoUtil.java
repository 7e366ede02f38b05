package app.prefs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the mobile ads SDK's utilities (the SDK is not served here): opening a page,
 * reading a flag's map of preference files to keys, and a link's target.
 */
public final class IoUtil {
    public static void openUri(Uri uri, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A JSON object of file name to an array of keys, as a map of file name to a set of keys. */
    public HashMap parseMap(String json) {
        HashMap<String, HashSet<String>> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> files = object.keys(); files.hasNext(); ) {
                String file = files.next();
                JSONArray keys = object.getJSONArray(file);
                HashSet<String> set = new HashSet<>();
                for (int i = 0; i < keys.length(); i++) {
                    set.add(keys.getString(i));
                }
                map.put(file, set);
            }
        } catch (JSONException e) {
            // A flag that is not such a map names no files.
        }
        return map;
    }

    /** There are no ad links to follow here: a link is its own target. */
    public Uri resolveUri(Uri uri) {
        return uri;
    }
}
