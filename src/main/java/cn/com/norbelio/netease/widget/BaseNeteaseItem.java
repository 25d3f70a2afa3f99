/*
 * Binds one NIM chat message into a row that shows text, an image or an audio bubble, styled with
 * Meiqia resources and colours. setMessage drives each bind: it resets visibility by message type,
 * fills the avatar and content, applies bubble colours plus the send state or a read receipt, and
 * then sets the read label. Audio rows get click and long-click handlers that start an
 * AudioPlayer. Its OnPlayListener starts and stops the animationDrawable field that was captured
 * during binding. The host list supplies Callback for scrolling, resending, image preview and the
 * currently playing position.
 */
package cn.com.norbelio.netease.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.norbelio.netease.entity.AdditionEntity;
import cn.com.norbelio.netease.utils.NeteaseEmotionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.helper.GlideCircleTransform;
import com.norbelio.commonality.utils.SPUtils;
import com.norbelio.commonality.view.GlideRoundTransform;
import com.meiqia.meiqiasdk.R;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.meiqia.meiqiasdk.widget.MQImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNeteaseItem extends NeteaseBaseCustomCompositeView implements NeteaseFileItem.Callback{
    /**
     * Image load, image click, voice binding and playback interrupts call this without a null
     * check, so it must be non-null for those message types.
     */
    protected Callback mCallback;
    private Context mContext;
    private IMMessage mImMessage;

    /**
     * Bubble width limits in pixels, set by processLogic; the audio bubble width is clamped
     * between them.
     */
    protected int mMinItemWidth;
    protected int mMaxItemWidth;
    protected int mImageWidth;
    protected int mImageHeight;


    protected TextView contentText;
    protected MQImageView contentImage;
    protected TextView voiceContentTv;
    protected ImageView voiceAnimIv;
    protected View voiceContainerRl;
    protected ImageView sendState;
    protected MQImageView usAvatar;
    private View unreadIndicator;
    protected RelativeLayout chatBox;
    protected TextView mTvReadState;


    /**
     * Set only when a bind finds this row at the callback's playing position. OnPlayListener
     * starts and stops whatever it holds, and both of its handlers check for null.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Row variant; the value 101 hides the read-state label and the audio unread dot.
     */
    private int uiType;

    public BaseNeteaseItem(Context context, IMMessage imMessage, Callback callback, int uiType) {
        super(context);
        mContext = context;
        mCallback = callback;
        mImMessage = imMessage;
        this.uiType = uiType;
    }

    @Override
    protected void initView() {
        // Child views are looked up once and reused by every later bind, which calls methods on
        // each of them, so the layout needs all of these ids.
        contentText = getViewById(R.id.content_text);
        contentImage = getViewById(R.id.content_pic);

        voiceContentTv = getViewById(R.id.tv_voice_content);
        voiceAnimIv = getViewById(R.id.iv_voice_anim);
        voiceContainerRl = getViewById(R.id.rl_voice_container);

        sendState = getViewById(R.id.send_state);
        usAvatar = getViewById(R.id.us_avatar_iv);
        unreadIndicator = getViewById(R.id.message_item_audio_unread_indicator);

        chatBox = getViewById(R.id.chat_box);

        mTvReadState = getViewById(R.id.mTvReadState);
    }

    @Override
    protected void processLogic() {
        // For a 1080 px wide screen this gives max 540, min 194 (194.4 truncated) and a 360 x 360
        // image size.
        int screenWidth = MQUtils.getScreenWidth(getContext());
        mMaxItemWidth = (int) (screenWidth * 0.5f);
        mMinItemWidth = (int) (screenWidth * 0.18f);
        mImageWidth = screenWidth / 3;
        mImageHeight = mImageWidth;
    }


    /**
     * Incoming rows send a read receipt; outgoing rows show either the failure icon or the read
     * label, depending on send status.
     */
    protected void applyConfig(IMMessage imMessage, boolean isLeft) {
        configChatBubbleBg(contentText, isLeft);
        configChatBubbleTextColor(contentText, isLeft);

        configChatBubbleBg(voiceContentTv, isLeft);
        configChatBubbleTextColor(voiceContentTv, isLeft);

        if (isLeft) {
            // Runs each time an incoming message is bound, including rebinds of the same row.
            NIMClient.getService(MsgService.class).sendMessageReceipt(imMessage.getSessionId(), imMessage);
        } else {
            // The message travels on the view tag, so the click listener below reads whatever
            // message is currently bound rather than one captured in a closure.
            sendState.setTag(imMessage);
            switch (imMessage.getStatus()) {
                // Sending and every other non-fail status hide the failure icon and show the read
                // label; only fail swaps the two.
                case sending:
                    sendState.setVisibility(View.GONE);
                    mTvReadState.setVisibility(View.VISIBLE);
                    break;
                case fail:
                    sendState.setVisibility(View.VISIBLE);
                    sendState.setBackgroundResource(R.drawable.mq_ic_msg_failed);
                    mTvReadState.setVisibility(View.GONE);
                    break;
                default:
                    sendState.setVisibility(View.GONE);
                    mTvReadState.setVisibility(View.VISIBLE);
            }
            sendState.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    IMMessage imMessage = (IMMessage) v.getTag();
                    // The tag check covers a click on a view that never had a message attached.
                    if (mCallback != null && imMessage != null) {
                        mCallback.retrySend(imMessage);
                    }
                }
            });
        }
    }

    /**
     * Left (incoming) and right (outgoing) bubbles use separate colour resources plus the matching
     * MQConfig.ui resource id.
     */
    private void configChatBubbleBg(View targetView, boolean isLeft) {
        if (isLeft) {
            MQUtils.applyCustomUITintDrawable(targetView, R.color.mq_chat_left_bubble_final, R.color.mq_chat_left_bubble, MQConfig.ui.leftChatBubbleColorResId);
        } else {
            MQUtils.applyCustomUITintDrawable(targetView, R.color.mq_chat_right_bubble_final, R.color.mq_chat_right_bubble, MQConfig.ui.rightChatBubbleColorResId);
        }
    }

    private void configChatBubbleTextColor(TextView contentTv, boolean isLeft) {
        if (isLeft) {
            MQUtils.applyCustomUITextAndImageColor(R.color.mq_chat_left_textColor, MQConfig.ui.leftChatTextColorResId, null, contentTv);
        } else {
            MQUtils.applyCustomUITextAndImageColor(R.color.mq_chat_right_textColor, MQConfig.ui.rightChatTextColorResId, null, contentTv);
        }
    }

    /**
     * Order matters. Visibility is reset before content is filled, and applyConfig makes the read
     * label visible for non-failed outgoing messages before the lines below change its text or
     * hide it. A null additionEntity leaves the label text as it was.
     */
    public void setMessage(final IMMessage message, final int position, final  Activity activity, AdditionEntity additionEntity) {
        handleVisibilityByContentType(message);
        fillContent(message, position, activity);
        applyConfig(message, message.getDirect() == MsgDirectionEnum.In);
        if (additionEntity != null) {
            if (message.getDirect() == MsgDirectionEnum.Out) {
                // Counts as read when the remote side flagged it or the message is older than
                // lastReadTime. With lastReadTime 1000, a time of 900 gives read, while 1000 or
                // 1200 gives unread unless isRemoteRead is true.
                mTvReadState.setText((message.isRemoteRead() || !(message.getTime() >= additionEntity.getLastReadTime())) ? "已读" : "未读");
            }
            // Hidden for uiType 101 only when additionEntity is non-null.
            if (uiType == 101) {
                mTvReadState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every content view and the unread dot are hidden first, so a reused row keeps nothing from
     * its previous message type. File messages leave them all hidden, and unknown types fall back
     * to the text view.
     */
    private void handleVisibilityByContentType(IMMessage imMessage) {
        contentText.setVisibility(View.GONE);
        contentImage.setVisibility(View.GONE);
        voiceContainerRl.setVisibility(View.GONE);
        unreadIndicator.setVisibility(View.GONE);

        switch (imMessage.getMsgType()) {
            case text:
                contentText.setVisibility(View.VISIBLE);
                break;
            case image:
                contentImage.setVisibility(View.VISIBLE);
                break;
            case audio:
                // The dot shows only for an incoming audio not yet marked read; outgoing audio
                // keeps the hidden state from the reset above.
                if (imMessage.getStatus() == MsgStatusEnum.read) {
                    unreadIndicator.setVisibility(View.GONE);
                } else if (imMessage.getDirect() == MsgDirectionEnum.In) {
                    unreadIndicator.setVisibility(View.VISIBLE);
                }
                if (uiType == 101) {
                    unreadIndicator.setVisibility(View.GONE);
                }
                voiceContainerRl.setVisibility(View.VISIBLE);
                break;
            case file:
                break;
            default:
                contentText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Outgoing rows load the locally stored header URL as the avatar, while incoming rows fetch
     * the peer's profile by session id asynchronously.
     */
    private void fillContent(final IMMessage imMessage, final int position, final Activity activity) {
        if (imMessage.getDirect() == MsgDirectionEnum.Out) {
            String p = SPUtils.getString(activity, "person", "headerUrl");
            // Every "https" occurrence in the stored URL becomes "http" before loading.
            if (p.contains("https")) {
                p = p.replace("https", "http");
            }
            Glide.with(activity).load(p).bitmapTransform(new GlideCircleTransform(activity)).error(R.drawable.ic_mine_defoult_headimage).into(usAvatar);
        } else {
            String account = imMessage.getSessionId();
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            // The avatar arrives after this method returns; a failure or exception leaves the
            // avatar view unchanged.
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (param != null && param.size() > 0) {
                        String avatar = param.get(0).getAvatar();
                        // Glide refuses loads for a destroyed activity, and this callback can
                        // arrive after the screen has closed.
                        if (activity != null && !activity.isDestroyed()) {
                            Glide.with(activity).load(avatar).bitmapTransform(new GlideCircleTransform(activity)).error(R.drawable.head_p).into(usAvatar);
                        }

                    }
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }

        switch (imMessage.getMsgType()) {
            case text:
                // Empty content clears the text explicitly so a reused row does not keep old text.
                if (!TextUtils.isEmpty(imMessage.getContent())) {
                    contentText.setText(NeteaseEmotionUtil.getEmotionText(getContext(),imMessage.getContent(),20));
                } else {
                    contentText.setText("");
                }
                break;
            case image:
                final  ImageAttachment imageAttachment = (ImageAttachment)imMessage.getAttachment();
                String mqPath = "";
                // A local file is preferred when one exists at the attachment path; otherwise the
                // server thumbnail URL is loaded.
                if (MQUtils.isFileExist(imageAttachment.getPath())){
                    mqPath = imageAttachment.getPath();
                }else {
                    mqPath = imageAttachment.getThumbUrl();
                }
                contentImage.setAdjustViewBounds(true);
                // Wrap content with adjustViewBounds lets the loaded image decide the size,
                // instead of keeping a size from an earlier bind.
                ViewGroup.LayoutParams layoutParams = contentImage.getLayoutParams();
                //动态为imageview设置宽高
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentImage.setLayoutParams(layoutParams);
                Glide.with(activity)
                        .load(mqPath)
                        .placeholder(R.drawable.mq_ic_holder_light)
                        .error(R.drawable.mq_ic_holder_light)
                        .bitmapTransform(new GlideRoundTransform(mContext, 5))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                // The row height changes once the image arrives, so the list is
                                // scrolled again when this is the last visible item. Returning
                                // false still lets Glide place the image.
                                if (mCallback.isLastItemAndVisible(position)) {
                                    mCallback.scrollContentToBottom();
                                }
                                return false;
                            }
                        })
                        .into(contentImage);
                contentImage.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Preview uses the attachment's full URL, not the thumbnail or local path
                        // shown in the row.
                        mCallback.photoPreview(imageAttachment.getUrl());
                    }
                });
                break;
            case audio:
                AudioAttachment voiceMessage = (AudioAttachment) imMessage.getAttachment();
                handleBindVoiceItem(imMessage, voiceMessage, position);
                break;
            case file:
                break;
            default:
                contentText.setText(getResources().getString(R.string.mq_unknown_msg_tip));
                break;
        }
    }

    /**
     * Sets the click and long-click handlers, bubble width, duration label and static or animated
     * icon for an audio row.
     */
    private void handleBindVoiceItem(final IMMessage baseMessage, final AudioAttachment voiceMessage, final int position) {
        voiceContainerRl.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An incoming clip is never played before its attachment is transferred. In the
                // failed or default state a click starts a download; in any other untransferred
                // state the click does nothing.
                if (baseMessage.getDirect() == MsgDirectionEnum.In && baseMessage.getAttachStatus() != AttachStatusEnum.transferred) {
                    if (baseMessage.getAttachStatus() == AttachStatusEnum.fail || baseMessage.getAttachStatus() == AttachStatusEnum.def) {
                        NIMClient.getService(MsgService.class).downloadAttachment(baseMessage, false);
                    }
                    return;
                }
                // The dot is hidden at once; the read status itself is saved by
                // handleClickVoiceBtn.
                if (baseMessage.getStatus() != MsgStatusEnum.read && baseMessage.getDirect() == MsgDirectionEnum.In) {
                    unreadIndicator.setVisibility(View.GONE);
                }
                handleClickVoiceBtn(baseMessage, voiceMessage, position);
            }
        });

        // 语音播放模式长按处理
        voiceContainerRl.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press offers one option that flips the stored speaker preference and
                // then plays the clip with the new setting.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("如何处理语音播放？");

                // The offered option is the opposite of the current "Extroverted" preference,
                // where true selects STREAM_MUSIC in handleClickVoiceBtn and false selects
                // STREAM_VOICE_CALL.
                final String[] items = {SPUtils.getBoolean(getContext(), "appConfig", "Extroverted") ? "切换为听筒播放模式" : "切换为扬声器播放模式"};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        if ("切换为听筒播放模式".equals(items[which])) {
                            SPUtils.putBoolean(getContext(), "appConfig", "Extroverted", false);
                        } else {
                            SPUtils.putBoolean(getContext(), "appConfig", "Extroverted", true);
                        }
                        // Playback starts right after the switch through handleClickVoiceBtn,
                        // without passing through the click handler's attachment-status branch.
                        handleClickVoiceBtn(baseMessage, voiceMessage, position);
                        dialog.dismiss();
                    }
                });
                builder.show();

                // Returning true consumes the long press so the click listener does not also fire.
                return true;
            }
        });

        ViewGroup.LayoutParams layoutParams = voiceContainerRl.getLayoutParams();

        // A duration of -1 gives an empty label and the minimum width.
        if (voiceMessage.getDuration() == -1) {
            voiceContentTv.setText("");
            layoutParams.width = mMinItemWidth;
        } else {
            // Integer division truncates the label, so 4999 ms shows 4". With the sizes in the
            // comment below, the width reaches the 540 px cap at about 25.6 s (194 + 0.0675 *
            // 25630 / 5 ≈ 540).
            voiceContentTv.setText(String.format("%d\"", (voiceMessage.getDuration() / 1000)));
            // Duration is in milliseconds. For example, with min 194 and max 540, 4000 ms gives
            // 194 + 0.0675 * 4000 / 5 = 248 px and the label 4". Longer recordings stop at max.
            layoutParams.width = Math.min(mMaxItemWidth, (int) (mMinItemWidth + (mMaxItemWidth / 8000f) * voiceMessage.getDuration() / 5));
        }
        voiceContainerRl.setLayoutParams(layoutParams);

        MsgDirectionEnum mde = MsgDirectionEnum.directionOfValue(baseMessage.getDirect().getValue());
        // Only the row at the callback's playing position gets the animated drawable, stored in
        // animationDrawable for OnPlayListener. Other rows get the static icon tinted with their
        // bubble text colour.
        if (mCallback.getCurrentPlayingItemPosition() != position) {
            if (mde == MsgDirectionEnum.In) {
                voiceAnimIv.setImageResource(R.drawable.mq_voice_left_normal);
                voiceAnimIv.setColorFilter(getResources().getColor(R.color.mq_chat_left_textColor));
            } else {
                voiceAnimIv.setImageResource(R.drawable.mq_voice_right_normal);
                voiceAnimIv.setColorFilter(getResources().getColor(R.color.mq_chat_right_textColor));
            }
        } else {
            if (mde == MsgDirectionEnum.In) {
                voiceAnimIv.setImageResource(R.drawable.mq_anim_voice_left_playing);
            } else {
                voiceAnimIv.setImageResource(R.drawable.mq_anim_voice_right_playing);
            }
            // The cast relies on both playing drawables being AnimationDrawables.
            animationDrawable = (AnimationDrawable) voiceAnimIv.getDrawable();
        }

    }


    /**
     * Bridges AudioPlayer events to this row: prepared starts the shared animation, completion
     * stops it, and an interrupt asks the host to stop playback.
     */
    private class OnPlayListener implements com.netease.nimlib.sdk.media.player.OnPlayListener{
        private IMMessage imMessage;
        private AudioAttachment audioAttachment;
        private int positon;

        OnPlayListener(IMMessage imMessage, AudioAttachment audioAttachment, int positon){
            this.imMessage = imMessage;
            this.audioAttachment = audioAttachment;
            this.positon = positon;
        }

        @Override
        public void onPrepared() {
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }

        @Override
        public void onCompletion() {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }

        @Override
        public void onInterrupt() {
            mCallback.stopPlayVoice();
        }

        @Override
        public void onError(String s) {

        }

        @Override
        public void onPlaying(long l) {

        }
    }

    /**
     * The message is marked read and saved before the URL check, so a clip without a URL still
     * loses its unread state. Each call creates a fresh AudioPlayer, with the stream taken from
     * the stored preference at that moment.
     */
    private void handleClickVoiceBtn(IMMessage baseMessage, AudioAttachment voiceMessage, int position) {
        if (isUnreadAudioMessage(baseMessage)) {
            baseMessage.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(baseMessage);
        }
        if (TextUtils.isEmpty(voiceMessage.getOriginalUrl())) {
            return;
        }
        new AudioPlayer(getContext(), voiceMessage.getOriginalUrl(), new OnPlayListener(baseMessage,voiceMessage,position))
                .start(SPUtils.getBoolean(getContext(), "appConfig", "Extroverted") ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * True only for an incoming audio whose attachment finished transferring and whose status is
     * not yet read. For example, outgoing audio or a clip still downloading gives false.
     */
    public boolean isUnreadAudioMessage(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.audio && message.getDirect() == MsgDirectionEnum.In &&
                message.getAttachStatus() == AttachStatusEnum.transferred &&
                message.getStatus() != MsgStatusEnum.read;
    }

    /**
     * Supplied by the host list. scrollContentToBottom and isLastItemAndVisible serve the
     * image-load scroll, retrySend the failure icon, photoPreview the image click, stopPlayVoice
     * playback interrupts, and getCurrentPlayingItemPosition the choice of the animated voice
     * icon.
     */
    public interface Callback {

        void scrollContentToBottom();

        void retrySend(IMMessage imMessage);

        void photoPreview(String path);
        void stopPlayVoice();

        int getCurrentPlayingItemPosition();

        void notifyDataSetChanged();

        boolean isLastItemAndVisible(int position);
    }

}
