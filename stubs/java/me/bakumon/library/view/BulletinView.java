/*
 * Stand-in for BulletinView (me.bakumon.library.view.BulletinView), whose library sources are not
 * in the project. It shows the adapter's items one at a time and flips to the next every
 * bulletinInterval ms (default 3000) with the bulletinEnterAnim / bulletinLeaveAnim animations.
 */
package me.bakumon.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import me.bakumon.library.R;
import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends ViewFlipper {

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BulletinView);
        setFlipInterval(a.getInt(R.styleable.BulletinView_bulletinInterval, 3000));
        setInAnimation(context, a.getResourceId(R.styleable.BulletinView_bulletinEnterAnim, R.anim.bulletin_item_enter));
        setOutAnimation(context, a.getResourceId(R.styleable.BulletinView_bulletinLeaveAnim, R.anim.bulletin_item_leave));
        a.recycle();
    }

    public void setAdapter(BulletinAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
