package cn.com.norbelio.m.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView inside a ScrollView: measures every row so the whole list shows and the outer view
 * scrolls it.
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
