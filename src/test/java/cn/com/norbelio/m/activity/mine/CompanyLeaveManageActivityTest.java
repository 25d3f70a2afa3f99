/*
 * Robolectric test of the company leads list and its details screen. It logs the company in and
 * shows that opening a lead is refused with a toast until AppHost's server marks company 501 as
 * paid. It then opens lead 601 from a fresh list, checks its phone, the dial intent and the copied
 * text, and tags it twice through the popup menu. Restarting the list must then show the tag icon
 * and clear the unread marker, and a newly built list shows the tag too. openList waits for rows,
 * row finds a row by visitor name, and tag drives the popup and waits for the confirmation toast.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The company's leads list, the paid gate on opening a lead (message_service),
 * the lead's details (dial, copy) and tagging it, which the list shows on return.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyLeaveManageActivityTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
        ButtonUtils.isFastDoubleClick(0);
    }

    @Test
    public void leadsOpenOnlyWithPaidServiceAndTheirTagShowsInTheList() {
        CompanyLoginActTest.loginCompany();
        RecyclerView unpaid = openList().get().findViewById(R.id.rv_leave_manage);
        // Both leads are listed even for an unpaid company; row throws AssertionError when a name
        // is missing.
        row(unpaid, "赵强");
        row(unpaid, "李娟").performClick();
        assertEquals("您未开通查看权限", ShadowToast.getTextOfLatestToast());
        // The refusal starts nothing, so the application has no started intent queued.
        assertNull(shadowOf(mApp).getNextStartedActivity());

        // A new list is opened after paying so that it loads with the paid service.
        AppHost.server().payCompany("501");
        ActivityController<CompanyLeaveManageActivity> list = openList();
        RecyclerView leads = list.get().findViewById(R.id.rv_leave_manage);
        // A lead that has not been opened yet shows the unread marker.
        assertEquals(View.VISIBLE, row(leads, "李娟").findViewById(R.id.iv_leave_manage_unread_item).getVisibility());
        row(leads, "李娟").performClick();
        Intent open = shadowOf(mApp).getNextStartedActivity();
        assertEquals("601", open.getStringExtra("companyLeaveId"));

        // The details screen is built from the intent the list started, so companyLeaveId 601
        // decides what it loads.
        CompanyLeaveDetailsActivity details = Robolectric.buildActivity(CompanyLeaveDetailsActivity.class, open).setup().get();
        AppHost.idleUntil(() -> "李娟".contentEquals(((TextView) details.findViewById(R.id.tv_leave_details_title)).getText()));
        assertEquals("手机号码: 13700000002", ((TextView) details.findViewById(R.id.tv_leave_details_phone)).getText().toString());
        details.findViewById(R.id.iv_leave_details_call).performClick();
        Intent dial = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000002", dial.getDataString());
        details.findViewById(R.id.iv_leave_details_message).performClick();
        ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the name and phone, comma separated and followed by more text, on
        // the clipboard as its first item.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("李娟,13700000002,"));

        // The qxbj choice hides the tag icon and the eclx choice shows it, so after the second
        // call the lead is tagged.
        tag(details, R.id.ll_dialog_leave_details_tag_qxbj);
        assertEquals(View.GONE, details.findViewById(R.id.iv_leave_details_tag).getVisibility());
        tag(details, R.id.ll_dialog_leave_details_tag_eclx);
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_leave_details_tag).getVisibility());

        // The same list is sent through stop and restart; the row found afterwards must show the
        // new tag and no unread marker.
        list.pause().stop().restart().resume();
        AppHost.idleUntil(() -> true);
        View back = row(leads, "李娟");
        assertEquals(View.VISIBLE, back.findViewById(R.id.iv_leave_manage_label_item).getVisibility());
        assertEquals(View.GONE, back.findViewById(R.id.iv_leave_manage_unread_item).getVisibility());
        // A new list instance must also show the tag, so the tag is not kept only in the first
        // list's rows.
        RecyclerView reloaded = openList().get().findViewById(R.id.rv_leave_manage);
        assertEquals(View.VISIBLE, row(reloaded, "李娟").findViewById(R.id.iv_leave_manage_label_item).getVisibility());

        // a lead opened from page 2 (row 14), then a fresh list of three rows sent to the background and back
        Robolectric.buildActivity(CompanyLeaveDetailsActivity.class, open.putExtra("companyLeaveOrder", 14)).create();
        openList().pause().stop().restart().resume();
    }

    /** Picks a tag from the details' menu and waits for the server's answer. */
    private void tag(CompanyLeaveDetailsActivity details, int choice) {
        // The toast record is cleared first, so the wait below sees only the answer to this tag.
        ShadowToast.reset();
        // the sign button drops a second tap within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        details.findViewById(R.id.tv_leave_details_sign).performClick();
        // The sign button opens a popup window, and the choice is clicked inside the latest
        // popup's content view.
        shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Every tag choice expects the same success toast, including the choice that hides the
        // icon.
        assertEquals("标记成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the controller rather than the activity so callers can drive its lifecycle; it waits
     * until an adapter is set and at least one row is laid out.
     */
    private ActivityController<CompanyLeaveManageActivity> openList() {
        ActivityController<CompanyLeaveManageActivity> controller = Robolectric.buildActivity(CompanyLeaveManageActivity.class).setup();
        RecyclerView leads = controller.get().findViewById(R.id.rv_leave_manage);
        AppHost.idleUntil(() -> leads.getAdapter() != null && leads.getChildCount() > 0);
        return controller;
    }

    /** The list row showing this visitor's name. */
    private static View row(RecyclerView list, String name) {
        // Only laid-out children are searched, so a lead scrolled out of view counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_leave_manage_title_item);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no lead from " + name + " in the list");
    }
}
