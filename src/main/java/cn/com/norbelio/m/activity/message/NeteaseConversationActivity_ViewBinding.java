/*
 * Wires a conversation screen's views and click handlers into its activity, and later releases
 * them. The constructor looks up each required view under the given root, casts it and stores it
 * in the activity's fields. For eleven clickable views it also attaches a debouncing listener that
 * calls the matching activity method, and keeps its own reference to each of those eleven views.
 * unbind reverses this by clearing the activity fields and detaching each listener through those
 * kept references, and it may run only once per instance. The layout must already be set when the
 * constructor runs, because every lookup is required and fails when an id is absent.
 */
package cn.com.norbelio.m.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;
import cn.com.norbelio.netease.widget.NeteaseCustomKeyboardLayout;

public class NeteaseConversationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It becomes null after unbind, which is how unbind detects
     * a second call.
     */
    private NeteaseConversationActivity target;

    /**
     * These view references are held only so unbind can remove the click listeners set on them;
     * each is assigned once in the constructor and nulled in unbind.
     */
    private View viewSend;
    private View viewPhotoSelect;
    private View viewMicSelect;
    private View viewEmojiSelect;
    private View viewCameraSelect;
    private View viewEvaluateSelect;
    private View viewBack;
    private View viewFileSelect;
    private View viewHistory;
    private View viewIntoProject;
    private View viewBackStyle1;

    @UiThread
    public NeteaseConversationActivity_ViewBinding(NeteaseConversationActivity target) {
        // Uses the window's decor view as the lookup root, so the whole activity hierarchy is
        // searched; the window must already hold the content view, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeteaseConversationActivity_ViewBinding(final NeteaseConversationActivity target, View source) {
        this.target = target;

        // The quoted description is used only to build the error message when the id is missing or
        // the view has the wrong type; for example, a non-TextView under mTvBrandName fails here
        // and reports that field name.
        target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.mTvBrandName, "field 'mTvBrandName'", TextView.class);
        target.mListViewConversation = Utils.findRequiredViewAsType(source, R.id.mListViewConversation, "field 'mListViewConversation'", ListView.class);
        target.mSwipeRef = Utils.findRequiredViewAsType(source, R.id.mSwipeRef, "field 'mSwipeRef'", SwipeRefreshLayout.class);
        target.mEtInputMessage = Utils.findRequiredViewAsType(source, R.id.mEtInputMessage, "field 'mEtInputMessage'", EditText.class);
        // Clickable views are found untyped first and cast separately, because the same untyped
        // view is both kept in a holder field for unbind and given the listener; the description
        // names both the field and the method so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.mImgBtnSend, "field 'mImgBtnSend' and method 'onMImgBtnSendClicked'");
        target.mImgBtnSend = Utils.castView(view, R.id.mImgBtnSend, "field 'mImgBtnSend'", ImageButton.class);
        viewSend = view;
        // The debouncing listener suppresses rapid repeated taps, so one burst of clicks does not
        // trigger the send action several times; the clicked view argument is ignored because the
        // activity method takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMImgBtnSendClicked();
            }
        });
        // A missing id aborts the constructor at that lookup, leaving the fields assigned before
        // it already set on the activity and the later ones unset.
        target.mImgEmojiSelectImg = Utils.findRequiredViewAsType(source, R.id.emoji_select_img, "field 'mImgEmojiSelectImg'", ImageView.class);
        // Indicator views are stored as plain View with no cast, so any view type the layout uses
        // at this id is accepted.
        target.mEmojiSelectIndicator = Utils.findRequiredView(source, R.id.emoji_select_indicator, "field 'mEmojiSelectIndicator'");
        view = Utils.findRequiredView(source, R.id.mRelaEmojiSelectBtn, "field 'mRelaEmojiSelectBtn' and method 'onMRelaEmojiSelectBtnClicked'");
        target.mRelaEmojiSelectBtn = Utils.castView(view, R.id.mRelaEmojiSelectBtn, "field 'mRelaEmojiSelectBtn'", RelativeLayout.class);
        viewEmojiSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRelaEmojiSelectBtnClicked();
            }
        });
        target.photoSelectIv = Utils.findRequiredViewAsType(source, R.id.photo_select_iv, "field 'photoSelectIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mRelaPhotoSelect, "field 'mRelaPhotoSelect' and method 'onMRelaPhotoSelectClicked'");
        target.mRelaPhotoSelect = Utils.castView(view, R.id.mRelaPhotoSelect, "field 'mRelaPhotoSelect'", RelativeLayout.class);
        viewPhotoSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRelaPhotoSelectClicked();
            }
        });
        target.cameraSelectIv = Utils.findRequiredViewAsType(source, R.id.camera_select_iv, "field 'cameraSelectIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mRelaCameraSelect, "field 'mRelaCameraSelect' and method 'onMRelaCameraSelectClicked'");
        target.mRelaCameraSelect = Utils.castView(view, R.id.mRelaCameraSelect, "field 'mRelaCameraSelect'", RelativeLayout.class);
        viewCameraSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRelaCameraSelectClicked();
            }
        });
        target.mVoiceSelectImg = Utils.findRequiredViewAsType(source, R.id.conversation_voice_img, "field 'mVoiceSelectImg'", ImageView.class);
        target.mVoiceSelectIndicator = Utils.findRequiredView(source, R.id.conversation_voice_indicator, "field 'mVoiceSelectIndicator'");
        view = Utils.findRequiredView(source, R.id.mRelaMicSelect, "field 'mRelaMicSelect' and method 'onMRelaMicSelectClicked'");
        target.mRelaMicSelect = Utils.castView(view, R.id.mRelaMicSelect, "field 'mRelaMicSelect'", RelativeLayout.class);
        viewMicSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRelaMicSelectClicked();
            }
        });
        target.evaluateSelectIv = Utils.findRequiredViewAsType(source, R.id.evaluate_select_iv, "field 'evaluateSelectIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mRelaEvaluateSelect, "field 'mRelaEvaluateSelect' and method 'onMRelaEvaluateSelectClicked'");
        target.mRelaEvaluateSelect = Utils.castView(view, R.id.mRelaEvaluateSelect, "field 'mRelaEvaluateSelect'", RelativeLayout.class);
        viewEvaluateSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRelaEvaluateSelectClicked();
            }
        });
        // The keyboard container is cast to the project's custom widget type, so the layout must
        // declare that exact class, or a subclass, at this id.
        target.mCustomKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.customKeyboardLayout, "field 'mCustomKeyboardLayout'", NeteaseCustomKeyboardLayout.class);
        target.mLlBottomAll = Utils.findRequiredViewAsType(source, R.id.mLlBottomAll, "field 'mLlBottomAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onMRelaBackClicked'");
        target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMRelaBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelaFileSelect, "field 'mRelaFileSelect' and method 'onViewClicked'");
        target.mRelaFileSelect = Utils.castView(view, R.id.mRelaFileSelect, "field 'mRelaFileSelect'", RelativeLayout.class);
        viewFileSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        target.mImgBrandIcon = Utils.findRequiredViewAsType(source, R.id.mImgBrandIcon, "field 'mImgBrandIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mImgHistory, "field 'mImgHistory' and method 'onViewClickedHistory'");
        target.mImgHistory = Utils.castView(view, R.id.mImgHistory, "field 'mImgHistory'", ImageView.class);
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedHistory();
            }
        });
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mImgIntoProject, "field 'mImgIntoProject' and method 'onIntoProject'");
        target.mImgIntoProject = Utils.castView(view, R.id.mImgIntoProject, "field 'mImgIntoProject'", ImageView.class);
        viewIntoProject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntoProject();
            }
        });
        target.mRelaTitleStyle1 = Utils.findRequiredViewAsType(source, R.id.mRelaTitleStyle1, "field 'mRelaTitleStyle1'", RelativeLayout.class);
        target.mRelaTitleStyle2 = Utils.findRequiredViewAsType(source, R.id.mRelaTitleStyle2, "field 'mRelaTitleStyle2'", RelativeLayout.class);
        // This view gets a listener but no activity field, so the description mentions only the
        // method and no cast is done; the holder field is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.mImgBackStyle1, "method 'onViewStyle1Clicked'");
        viewBackStyle1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewStyle1Clicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so a second unbind sees null
        // and throws instead of touching released views.
        NeteaseConversationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the view hierarchy be released even if the
        // activity object itself stays reachable.
        target.mTvBrandName = null;
        target.mListViewConversation = null;
        target.mSwipeRef = null;
        target.mEtInputMessage = null;
        target.mImgBtnSend = null;
        target.mImgEmojiSelectImg = null;
        target.mEmojiSelectIndicator = null;
        target.mRelaEmojiSelectBtn = null;
        target.photoSelectIv = null;
        target.mRelaPhotoSelect = null;
        target.cameraSelectIv = null;
        target.mRelaCameraSelect = null;
        target.mVoiceSelectImg = null;
        target.mVoiceSelectIndicator = null;
        target.mRelaMicSelect = null;
        target.evaluateSelectIv = null;
        target.mRelaEvaluateSelect = null;
        target.mCustomKeyboardLayout = null;
        target.mLlBottomAll = null;
        target.mImgBack = null;
        target.mRelaFileSelect = null;
        target.mViewStatus = null;
        target.mImgBrandIcon = null;
        target.mImgHistory = null;
        target.mTvNickName = null;
        target.mImgIntoProject = null;
        target.mRelaTitleStyle1 = null;
        target.mRelaTitleStyle2 = null;

        // Listeners are removed before the holders are dropped, because each anonymous listener
        // captures the activity; leaving them set would keep the activity reachable from the
        // views.
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewEmojiSelect.setOnClickListener(null);
        viewEmojiSelect = null;
        viewPhotoSelect.setOnClickListener(null);
        viewPhotoSelect = null;
        viewCameraSelect.setOnClickListener(null);
        viewCameraSelect = null;
        viewMicSelect.setOnClickListener(null);
        viewMicSelect = null;
        viewEvaluateSelect.setOnClickListener(null);
        viewEvaluateSelect = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFileSelect.setOnClickListener(null);
        viewFileSelect = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewIntoProject.setOnClickListener(null);
        viewIntoProject = null;
        viewBackStyle1.setOnClickListener(null);
        viewBackStyle1 = null;
    }
}
