/*
 * Checks that the feedback screen refuses an empty submission with a toast and stays open, then
 * sends filled-in content and closes with a thank-you toast.
 */
package cn.com.norbelio.m.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback - content is required, then it is sent and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackNeedsContentAndIsSent() {
        PersonSignIn.login("13577770091");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // With an empty content field, the submit is refused before any request is made, so the
        // toast can be checked right away.
        activity.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.mEditContent)).setText("希望增加更多餐饮品牌");
        ((EditText) activity.findViewById(R.id.mEditContact)).setText("13577770091");
        // The send is asynchronous, so the test waits for the screen to finish before reading the
        // success toast.
        activity.findViewById(R.id.mBtnSubmit).performClick();
        AppHost.idleUntil(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
