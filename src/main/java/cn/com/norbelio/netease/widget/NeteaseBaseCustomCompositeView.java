/*
 * Base RelativeLayout for composite widgets: a subclass supplies its layout and three setup hooks,
 * and it inherits a typed findViewById and an empty click handler.
 */
package cn.com.norbelio.netease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 组合控件基类：构造时加载 getLayoutId 的布局，然后依次调用 initView、setListener、processLogic
 */
public abstract class NeteaseBaseCustomCompositeView extends RelativeLayout implements View.OnClickListener {

    public NeteaseBaseCustomCompositeView(Context context) {
        this(context, null);
    }

    public NeteaseBaseCustomCompositeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeteaseBaseCustomCompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These hooks run inside the superclass constructor, before the subclass's own field
        // initializers, so they must not rely on those fields.
        View.inflate(context, getLayoutId(), this);
        initView();
        setListener();
        processLogic();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void processLogic();

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(int id) {
        // Because the cast is unchecked, a wrong type fails with a ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
