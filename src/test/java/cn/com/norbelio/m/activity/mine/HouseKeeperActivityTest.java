/*
 * Checks that the contact button on the housekeeper screen opens the customer-service chat
 * activity with 加盟管家 as its title extra.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.norbelio.m.R;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The franchise housekeeper opens the customer-service chat titled 加盟管家. */
@RunWith(RobolectricTestRunner.class)
public class HouseKeeperActivityTest {

    @Test
    public void contactOpensTheHousekeeperChat() {
        HouseKeeperActivity activity = Robolectric.buildActivity(HouseKeeperActivity.class).setup().get();

        // The click starts the chat directly; the started intent is read from the activity's
        // shadow.
        activity.findViewById(R.id.mBtnContact).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The target is matched by class name, and the title is passed under the chat activity's
        // EXTRA_TITLE key.
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("加盟管家", chat.getStringExtra(MQConversationActivity.EXTRA_TITLE));
    }
}
