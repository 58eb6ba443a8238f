package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The backend stand-in's data: the tables of the files in stubs/server/seed/ (a table named in two
 * files holds the rows of both), read afresh on each start and then kept (and changed by the
 * requests) in memory.
 */
public final class StubData {
    private static JSONObject data;

    private StubData() {
    }

    static synchronized void reset() throws IOException, JSONException {
        data = new JSONObject();
        File[] files = new File("stubs/server/seed").listFiles();
        Arrays.sort(files);
        for (File file : files) {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> names = seed.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++)
                    table(name).put(rows.get(i));
            }
        }
    }

    /** A table of the seed data, e.g. "students". */
    public static synchronized JSONArray table(String name) throws JSONException {
        if (!data.has(name))
            data.put(name, new JSONArray());
        return data.getJSONArray(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    public static JSONObject find(String table, String field, String value) throws JSONException {
        if (value == null)
            return null;
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (value.equals(row.optString(field, null)))
                return row;
        }
        return null;
    }

    /** The app's reply shape: responseStatus and responseMessage. */
    public static JSONObject status(int status, String message) throws JSONException {
        return new JSONObject().put("responseStatus", status).put("responseMessage", message);
    }

    /** A 200 reply carrying the rows as "posts". */
    public static JSONObject posts(JSONArray rows) throws JSONException {
        return status(200, "OK").put("posts", rows);
    }
}
