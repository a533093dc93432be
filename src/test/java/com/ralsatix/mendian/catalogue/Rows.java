package com.ralsatix.mendian.catalogue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts a list or flow of views shows: of the views with one id name, or of every text (id null). */
final class Rows {
    private Rows() {
    }

    static List<String> texts(View list, String id) {
        List<String> out = new ArrayList<>();
        collect(list, id, out);
        return out;
    }

    private static void collect(View v, String id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && (id == null || v.getId() > 0
                && id.equals(v.getResources().getResourceEntryName(v.getId())))) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
