/*
 * Connects WhimsicalityActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's field. For six views it also installs a debounced click listener that
 * forwards to the activity's single onViewClicked(View), which must tell the clicks apart by view
 * id. The six clickable views are kept in this object so unbind can later detach their listeners
 * and clear the activity's fields. Binding must happen on the UI thread after the layout is set,
 * and unbind may be called only once.
 */
package cn.com.norbelio.m.activity.operation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.banner.Banner;
import cn.com.norbelio.m.customview.CountDownTimerButton;
import cn.jzvd.JZVideoPlayerStandard;

public class WhimsicalityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private WhimsicalityActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners; the back
   * button has no activity field, so this is its only reference.
   */
  private View statementClickView;
  private View promptlyApplyClickView;
  private View relaMoneyClickView;
  private View getCodeClickView;
  private View okApplyClickView;
  private View backClickView;

  @UiThread
  public WhimsicalityActivity_ViewBinding(WhimsicalityActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the content set
    // on the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhimsicalityActivity_ViewBinding(final WhimsicalityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted description is what goes into that error message.
    target.mRelaFill = Utils.findRequiredViewAsType(source, R.id.mRelaFill, "field 'mRelaFill'", RelativeLayout.class);
    target.mImgAbout05 = Utils.findRequiredViewAsType(source, R.id.mImgAbout05, "field 'mImgAbout05'", ImageView.class);
    // For views that are both fields and click targets, the view is fetched untyped first, so the
    // same object can be cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.mTvStatement, "field 'mTvStatement' and method 'onViewClicked'");
    target.mTvStatement = Utils.castView(view, R.id.mTvStatement, "field 'mTvStatement'", TextView.class);
    statementClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPromptlyApply, "field 'mTvPromptlyApply' and method 'onViewClicked'");
    target.mTvPromptlyApply = Utils.castView(view, R.id.mTvPromptlyApply, "field 'mTvPromptlyApply'", TextView.class);
    promptlyApplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mJiaoziVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mJiaoziVideoPlayer, "field 'mJiaoziVideoPlayer'", JZVideoPlayerStandard.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.mTvIntroduce, "field 'mTvIntroduce'", TextView.class);
    target.mImgAbout03 = Utils.findRequiredViewAsType(source, R.id.mImgAbout03, "field 'mImgAbout03'", ImageView.class);
    target.mRecyclerViewCase = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewCase, "field 'mRecyclerViewCase'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    target.mEditRealName = Utils.findRequiredViewAsType(source, R.id.mEditRealName, "field 'mEditRealName'", EditText.class);
    target.mRadioGroupSex = Utils.findRequiredViewAsType(source, R.id.mRadioGroupSex, "field 'mRadioGroupSex'", RadioGroup.class);
    target.mRelaRealName = Utils.findRequiredViewAsType(source, R.id.mRelaRealName, "field 'mRelaRealName'", RelativeLayout.class);
    target.mEditRealAge = Utils.findRequiredViewAsType(source, R.id.mEditRealAge, "field 'mEditRealAge'", EditText.class);
    target.mEditRealAddress = Utils.findRequiredViewAsType(source, R.id.mEditRealAddress, "field 'mEditRealAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRelaMoney, "field 'mRelaMoney' and method 'onViewClicked'");
    target.mRelaMoney = Utils.castView(view, R.id.mRelaMoney, "field 'mRelaMoney'", RelativeLayout.class);
    relaMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditRealIndustry = Utils.findRequiredViewAsType(source, R.id.mEditRealIndustry, "field 'mEditRealIndustry'", EditText.class);
    target.mEditRealPhone = Utils.findRequiredViewAsType(source, R.id.mEditRealPhone, "field 'mEditRealPhone'", EditText.class);
    target.mRelaPhone = Utils.findRequiredViewAsType(source, R.id.mRelaPhone, "field 'mRelaPhone'", RelativeLayout.class);
    target.mEditVerifyCode = Utils.findRequiredViewAsType(source, R.id.mEditVerifyCode, "field 'mEditVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    // Cast to CountDownTimerButton; if the layout uses another view class for this id, binding
    // fails here.
    target.mTvGetCode = Utils.castView(view, R.id.mTvGetCode, "field 'mTvGetCode'", CountDownTimerButton.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgOkApply, "field 'mImgOkApply' and method 'onViewClicked'");
    target.mImgOkApply = Utils.castView(view, R.id.mImgOkApply, "field 'mImgOkApply'", ImageView.class);
    okApplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvRealMoney = Utils.findRequiredViewAsType(source, R.id.mTvRealMoney, "field 'mTvRealMoney'", TextView.class);
    // Kept as a plain View because no cast is needed.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.mViewStatusBar, "field 'mViewStatusBar'");
    // Bound only for its click; the description names no field because the activity stores no
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and then nulling the member makes a second unbind fail fast with
    // the exception below instead of touching the activity again.
    WhimsicalityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be collected even while the activity object is still
    // reachable.
    target.mRelaFill = null;
    target.mImgAbout05 = null;
    target.mTvStatement = null;
    target.mTvPromptlyApply = null;
    target.mJiaoziVideoPlayer = null;
    target.mTvIntroduce = null;
    target.mImgAbout03 = null;
    target.mRecyclerViewCase = null;
    target.mBannerView = null;
    target.mEditRealName = null;
    target.mRadioGroupSex = null;
    target.mRelaRealName = null;
    target.mEditRealAge = null;
    target.mEditRealAddress = null;
    target.mRelaMoney = null;
    target.mEditRealIndustry = null;
    target.mEditRealPhone = null;
    target.mRelaPhone = null;
    target.mEditVerifyCode = null;
    target.mTvGetCode = null;
    target.mImgOkApply = null;
    target.mNestedScrollView = null;
    target.mTvRealMoney = null;
    target.mViewStatusBar = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity, and a view still attached elsewhere would otherwise keep it alive.
    statementClickView.setOnClickListener(null);
    statementClickView = null;
    promptlyApplyClickView.setOnClickListener(null);
    promptlyApplyClickView = null;
    relaMoneyClickView.setOnClickListener(null);
    relaMoneyClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    okApplyClickView.setOnClickListener(null);
    okApplyClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
