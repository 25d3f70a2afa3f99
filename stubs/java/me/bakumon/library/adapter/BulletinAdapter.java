/*
 * Stand-in for BulletinView's adapter (me.bakumon.library.adapter.BulletinAdapter), whose library
 * sources are not in the project. It holds the items and builds one view per item for
 * BulletinView.
 */
package me.bakumon.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BulletinAdapter<T> {
    protected Context mContext;
    protected List<T> mData;

    public BulletinAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    protected View getRootView(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public abstract View getView(int position);
}
