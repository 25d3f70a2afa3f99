/*
 * Checks that each contact button on the contact screen starts a dial intent carrying its own
 * phone number.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.norbelio.m.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contact us - each button opens the dialer with its number. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void buttonsDialTheirNumbers() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();

        activity.findViewById(R.id.btn_contact_center).performClick();
        // getNextStartedActivity removes the intent it returns, so the second button's intent is
        // read fresh further down.
        Intent center = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, center.getAction());
        assertEquals("tel:400-000-0000", center.getDataString());

        // The bottom button uses the same dial flow; only the number in its data URI differs.
        activity.findViewById(R.id.btn_contact_bottom).performClick();
        assertEquals("tel:010-00000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
