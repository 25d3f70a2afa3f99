package cn.com.norbelio.m.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;

/** Test helper of the search/classify/find tests: taps what shows a text, as a person would. */
public final class Taps {

    private Taps() {
    }

    /** Waits until a shown view under root has the text, then taps its nearest clickable holder or list row. */
    public static void tap(View root, String text) {
        AppHost.idleUntil(() -> find(root, text) != null);
        View view = find(root, text);
        while (view != root) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        throw new AssertionError("nothing to tap for " + text);
    }

    /** The shown TextView under view whose text is the given one (trimmed), or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
