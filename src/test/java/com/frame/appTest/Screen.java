package com.frame.appTest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.function.Predicate;

/** What the test drivers read off the app's screen and its UI files. */
public final class Screen {
    private Screen() {
    }

    /** Appends the texts the user sees under view, one a line. */
    public static void texts(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The shown view whose tag (a control's obj_id) is tag, the top-most first. */
    public static View find(View view, String tag) {
        return find(view, v -> v.getTag() != null && v.getTag().toString().equals(tag));
    }

    /** The shown view that is which, the top-most first. */
    public static View find(View view, Predicate<View> which) {
        if (!view.isShown()) {
            return null;
        }
        if (which.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts each control's code_name with its obj_id (the tag of its view), from a UI file's JSON. */
    public static void names(JSONObject node, Map<String, String> ids) throws Exception {
        if (node.has("code_name")) {
            ids.put(node.getString("code_name"), node.optString("obj_id"));
        }
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            Object child = node.get(keys.next());
            if (child instanceof JSONObject) {
                names((JSONObject) child, ids);
            } else if (child instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) child).length(); i++) {
                    if (((JSONArray) child).get(i) instanceof JSONObject) {
                        names(((JSONArray) child).getJSONObject(i), ids);
                    }
                }
            }
        }
    }
}
