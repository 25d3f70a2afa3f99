/*
 * Fills home-page activity tiles from HomeActivityEntity list entries. Each tile's cover is loaded
 * with Glide, and the tile shows either a title or, for count-down tiles, a live
 * day/hour/minute/second timer. A count-down tile subscribes to a one-second RxJava interval; the
 * subscription is stored on its holder and added to a shared CompositeDisposable that the owner
 * reaches through getDisposable. Rebinding a holder first disposes and removes its previous
 * subscription, so a recycled holder never runs two timers. Taps go to the listener set by
 * setOnItemActivityClickListener, which receives the bound ListBean.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.bean.HomeActivityEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeActivityAreaAdapter extends RecyclerView.Adapter<HomeActivityAreaAdapter.ViewHolder> {
    /**
     * These values are matched against listBean.getType() in onBindViewHolder. An entry of any
     * other type shows only its cover image, with the title and the timer both hidden.
     */
    public static final int TYPE_H5 = 1;
    public static final int TYPE_NATIVE = 2;
    public static final int TYPE_PROJECT = 3;
    public static final int TYPE_ARTICLE = 4;
    public static final int TYPE_COUNT_DOWN = 5;
    private Context mContext;
    private List<HomeActivityEntity.ListBean> mHomeListArray;
    private OnItemActivityClickListener onItemActivityClickListener;

    /**
     * Holds the subscriptions of the bound count-down tiles. getDisposable hands it to the owner.
     */
    private Disposable disposable = new CompositeDisposable();

    public HomeActivityAreaAdapter(Context mContext, List<HomeActivityEntity.ListBean> strings) {
        this.mContext = mContext;
        this.mHomeListArray = strings;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the root layout's own layout params are not applied and the item
        // gets the layout manager's default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_activity_layout, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        HomeActivityEntity.ListBean listBean = mHomeListArray.get(position);
        // The holder may last have been bound to a count-down tile. Without this step, the old
        // interval would keep writing the old deadline into these views.
        if (holder.mCountDown != null) {
            holder.mCountDown.dispose();
            if (disposable instanceof CompositeDisposable) {
                ((CompositeDisposable) disposable).delete(holder.mCountDown);
            }
            holder.mCountDown = null;
        }
        if (listBean != null) {
            // Both views are hidden up front and shown only by the matching case, so a recycled
            // holder does not keep a title or timer from its previous tile.
            holder.mTvTitle.setVisibility(View.GONE);
            holder.mRelaCountDownLayout.setVisibility(View.GONE);
            //点击事件判断（跳转方式）
            holder.view.setOnClickListener(new OnClick(listBean));
            //解析数据
            final HomeActivityEntity.ListBean.DataBean data = listBean.getData();
            //图片
            RequestManager glideImg = Glide.with(mContext);
            String img = data.getImg();
            //标题
            final String title = data.getTitle();
            glideImg.load(img).into(holder.mImgCaver);
            //判断显示内容
            switch (listBean.getType()) {
                case TYPE_H5:
                    //显示标题
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                    //显示赋值
                    holder.mTvTitle.setText(title);
                    break;
                case TYPE_NATIVE:
                    holder.mTvTitle.setText(title);
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                    break;
                case TYPE_PROJECT:
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                    holder.mTvTitle.setText(title);
                    break;
                case TYPE_ARTICLE:
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                    holder.mTvTitle.setText(title);
                    break;
                case TYPE_COUNT_DOWN:
                    holder.mTvCountDownTitle.setText(data.getPrefix());
                    // The interval first emits after one second, so the timer stays hidden for
                    // that first second. Ticks are produced on a new thread and delivered on the
                    // main thread, where the views can be updated.
                    Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The holder keeps this handle so that the next bind of the
                                    // same holder can dispose it.
                                    holder.mCountDown = d;
                                    if (disposable == null || disposable.isDisposed()) {
                                        disposable = new CompositeDisposable();
                                    }
                                    ((CompositeDisposable) disposable).add(d);
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    // getDatetime is in seconds, so it is scaled to milliseconds
                                    // to compare it with the current time in milliseconds.
                                    long mDateDatatime = data.getDatetime() * 1000L;
                                    long mCurrentTime = Calendar.getInstance().getTime().getTime();
                                    long mTimeDifference = mDateDatatime - mCurrentTime;//时间差
                                    if (mTimeDifference > 0) {
                                        //显示倒计时
                                        holder.mRelaCountDownLayout.setVisibility(View.VISIBLE);
                                        // Worked example: a difference of 90,061,000 ms gives day
                                        // 1, hour 1, minute 1 and second 1, which are shown as 01,
                                        // 01, 01 and 01.
                                        int day = (int) (mTimeDifference / (24 * 60 * 60 * 1000));
                                        int hour = (int) (mTimeDifference % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
                                        int minute = (int) (mTimeDifference % (60 * 60 * 1000) / (60 * 1000));
                                        int second = (int) (mTimeDifference % (60 * 1000) / 1000);
                                        long mi = mTimeDifference % 1000;
                                        // Values below 10 get a leading zero; a day count of 100
                                        // or more is printed in full, for example 123.
                                        String mDay = day >= 10 ? String.valueOf(day) : "0" + day;
                                        String mHour = hour >= 10 ? String.valueOf(hour) : "0" + hour;
                                        String mMinute = minute >= 10 ? String.valueOf(minute) : "0" + minute;
                                        String mSecond = second >= 10 ? String.valueOf(second) : "0" + second;
                                        holder.mTvDayValue.setText(mDay);
                                        holder.mTvHourValue.setText(mHour);
                                        holder.mTvMinuteValue.setText(mMinute);
                                        holder.mTvSecondValue.setText(mSecond);
                                    } else {
                                        //倒计时已结束
                                        holder.mRelaCountDownLayout.setVisibility(View.GONE);
                                        //显示默认内容
                                        holder.mTvTitle.setVisibility(View.VISIBLE);
                                        // After the deadline, every tick hides the timer and shows
                                        // the plain title again; the interval keeps emitting until
                                        // it is disposed.
                                        holder.mTvTitle.setText(data.getTitle());
                                    }
                                }

                                // Errors are ignored, so the timer views keep their last values.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, this one reads the list's size without a null check, so
        // the list passed to the constructor must not be null.
        return mHomeListArray.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgCaver;
        private TextView mTvTitle;
        private TextView mTvCountDownTitle;
        private TextView mTvDayValue;
        private TextView mTvHourValue;
        private TextView mTvMinuteValue;
        private TextView mTvSecondValue;
        private RelativeLayout mRelaCountDownLayout;
        private View view;
        /**
         * Holds the running count-down subscription for this holder, or null when the tile has
         * none.
         */
        private Disposable mCountDown;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            mTvTitle = (TextView) view.findViewById(R.id.mTvTitle);
            mTvCountDownTitle = (TextView) view.findViewById(R.id.mTvCountDownTitle);
            mTvDayValue = (TextView) view.findViewById(R.id.mTvDayValue);
            mTvHourValue = (TextView) view.findViewById(R.id.mTvHourValue);
            mTvMinuteValue = (TextView) view.findViewById(R.id.mTvMinuteValue);
            mTvSecondValue = (TextView) view.findViewById(R.id.mTvSecondValue);
            mRelaCountDownLayout = (RelativeLayout) view.findViewById(R.id.mRelaCountDownLayout);
            mImgCaver = (ImageView) view.findViewById(R.id.mImgCaver);
        }
    }

    /**
     * Captures the ListBean when the tile is bound but reads the listener only when a tap happens,
     * so a listener set after binding still receives taps.
     */
    class OnClick implements View.OnClickListener {
        private HomeActivityEntity.ListBean listBean;

        public OnClick(HomeActivityEntity.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (onItemActivityClickListener != null) {
                onItemActivityClickListener.onItemActivityClick(listBean);
            }
        }
    }

    public void setOnItemActivityClickListener(OnItemActivityClickListener onItemActivityClickListener) {
        this.onItemActivityClickListener = onItemActivityClickListener;
    }

    /**
     * Receives the tapped entry; the adapter does no navigation itself.
     */
    public interface OnItemActivityClickListener {
        void onItemActivityClick(HomeActivityEntity.ListBean listBean);
    }

    /**
     * Holds the live count-down subscriptions.
     */
    public Disposable getDisposable() {
        // Disposing this stops every tracked timer; a later count-down bind finds it disposed and
        // creates a new one.
        return disposable;
    }
}
