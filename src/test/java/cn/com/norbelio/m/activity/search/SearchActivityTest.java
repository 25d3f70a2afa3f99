/*
 * Checks SearchActivity's keyword input and the history it keeps in the EnvironDataList
 * preferences. The history is stored as a count under EnvironNums and entries item_0, item_1 and
 * so on, newest first. setUp clears that file, so each test starts from an empty or freshly seeded
 * history. The first test types a keyword with a symbol, picks a suggestion and expects a results
 * screen and a one-entry history. The second seeds ten entries and traces how picks reorder them,
 * how an eleventh drops the oldest and how the delete-all dialog wipes them; history() reads the
 * stored list back as a comma-joined string.
 */
package cn.com.norbelio.m.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Keyword search (symbol filter, suggestions, hot grid, history kept in SP EnvironDataList). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SharedPreferences mHistory;

    @Before
    public void setUp() {
        AppHost.server();
        mHistory = RuntimeEnvironment.getApplication().getSharedPreferences("EnvironDataList", Context.MODE_PRIVATE);
        // commit rather than apply, so the clear is written before any activity reads the file.
        mHistory.edit().clear().commit();
    }

    @Test
    public void typedKeywordIsFilteredSuggestedAndPickedIntoResultsAndHistory() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = activity.findViewById(R.id.rv_only_search_hot);
        AppHost.idleUntil(() -> AppHost.visibleTexts(hot).contains("蜀香阁火锅"));

        EditText edit = activity.findViewById(R.id.et_only_search);
        // The "!" is stripped at once and a toast warns, leaving 蜀香 to drive the suggestions.
        edit.setText("蜀香!");
        assertEquals("蜀香", edit.getText().toString());
        assertEquals("不允许输入符号!", ShadowToast.getTextOfLatestToast());

        RecyclerView suggestions = activity.findViewById(R.id.rv_only_search_auto);
        AppHost.idleUntil(() -> suggestions.getChildCount() > 0);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals("[蜀香阁火锅]", AppHost.visibleTexts(suggestions).toString());
        suggestions.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("keyWordSearch", started.getStringExtra("source"));
        assertEquals("蜀香阁火锅", started.getStringExtra("searchKey"));
        // Picking a suggestion closes the search screen after opening results.
        assertTrue(activity.isFinishing());
        assertEquals(1, mHistory.getInt("EnvironNums", 0));
        assertEquals("蜀香阁火锅", mHistory.getString("item_0", null));
    }

    @Test
    public void historyKeepsTenNewestMovesPickToFrontIgnoresEmptyAndClearsAfterConfirm() {
        // Seeds the full ten entries k0..k9, with k0 as newest, to test the cap.
        SharedPreferences.Editor editor = mHistory.edit().putInt("EnvironNums", 10);
        for (int i = 0; i < 10; i++) {
            editor.putString("item_" + i, "k" + i);
        }
        editor.commit();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup tags = activity.findViewById(R.id.mSearchHotLayout);
        assertEquals(10, tags.getChildCount());

        activity.findViewById(R.id.btn_only_search).performClick();
        // An empty box starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        EditText edit = activity.findViewById(R.id.et_only_search);
        edit.setText("k3");
        // onEditorAction fires the editor action listener, the same path as the keyboard's search
        // key.
        edit.onEditorAction(0);
        assertEquals("k3", shadowOf(activity).getNextStartedActivity().getStringExtra("searchKey"));
        // A repeat moves to the front and is not duplicated: k3 leaves index 3, k0..k2 shift down,
        // and the count stays 10.
        assertEquals("k3,k0,k1,k2,k4,k5,k6,k7,k8,k9", history());

        tags.getChildAt(9).performClick(); // still built from the old list: k9
        edit.setText("new");
        activity.findViewById(R.id.btn_only_search).performClick();
        // Tapping tag 9 put k9 first (k9,k3,k0,...,k8); adding "new" makes eleven, so the oldest,
        // k8, falls off.
        assertEquals("new,k9,k3,k0,k1,k2,k4,k5,k6,k7", history());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        again.findViewById(R.id.iv_only_search_delete_all).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any main-thread work queued by the dialog click before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mHistory.contains("EnvironNums"));
        // With no history the whole history section is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.ll_only_search_history).getVisibility());
    }

    private String history() {
        StringBuilder out = new StringBuilder();
        // Reads only up to EnvironNums, so item_ keys past the count are ignored.
        for (int i = 0; i < mHistory.getInt("EnvironNums", 0); i++) {
            out.append(i > 0 ? "," : "").append(mHistory.getString("item_" + i, null));
        }
        return out.toString();
    }
}
