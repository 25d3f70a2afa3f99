/*
 * Each pass maps a child's adapter position to an index in mData, subtracting the rows the adapter
 * shows beyond mData. A child whose entry's first letter differs from the previous entry's gets a
 * top offset of one title height, and onDraw paints the title into that space beneath the
 * children. onDrawOver then paints the top child's letter at the top padding, over the children.
 * mData is read on every pass, so it must hold the same sorted entries as the adapter.
 */
package cn.com.norbelio.m.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelio.commonality.bean.NeteaseUserInfo;

import java.util.List;

/**
 * Letter titles over a contact list sorted by letter: a title above the first contact of each
 * letter, and the current letter's title kept at the top while scrolling. Rows the adapter puts
 * before the list (a header view) get no title.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the caller's list itself, not a copy.
     */
    private final List<NeteaseUserInfo> mData;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<NeteaseUserInfo> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (28 * density);
        mPaddingLeft = (int) (15 * density);
        mBgPaint.setColor(Color.rgb(242, 242, 242));
        mTextPaint.setColor(Color.rgb(102, 102, 102));
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** List index of an adapter position, or -1 for rows before the list. */
    private int indexOf(RecyclerView parent, int adapterPosition) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Extra adapter rows are taken to come first, e.g. 11 adapter rows and 10 entries give
        // offset 1, so position 0 maps to -1 and position 1 to index 0.
        int offset = adapter == null ? 0 : adapter.getItemCount() - mData.size();
        int index = adapterPosition - offset;
        return index >= 0 && index < mData.size() ? index : -1;
    }

    private String letterAt(int index) {
        String letters = mData.get(index) == null ? null : mData.get(index).getLetters();
        // A null entry or empty letters shows as #; otherwise the title is the first character,
        // upper-cased.
        return TextUtils.isEmpty(letters) ? "#" : letters.substring(0, 1).toUpperCase();
    }

    private boolean startsSection(int index) {
        // E.g. for letters A, A, B, indexes 0 and 2 start sections.
        return index == 0 || !letterAt(index).equals(letterAt(index - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = indexOf(parent, parent.getChildAdapterPosition(view));
        outRect.set(0, index >= 0 && startsSection(index) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = indexOf(parent, parent.getChildAdapterPosition(child));
            if (index >= 0 && startsSection(index)) {
                // The title sits directly above the child's top margin, inside the space
                // getItemOffsets reserved.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, parent, bottom - mTitleHeight, letterAt(index));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int index = indexOf(parent, parent.getChildAdapterPosition(first));
        if (index < 0) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next letter's title pushes the pinned one up.
        if (index + 1 < mData.size() && startsSection(index + 1) && first.getBottom() < top + mTitleHeight) {
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, letterAt(index));
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String letter) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically, with fm.top negative: e.g. height 84, top -30 and bottom 8
        // give a baseline 53 px below the title's top.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2f;
        c.drawText(letter, parent.getPaddingLeft() + mPaddingLeft, baseline, mTextPaint);
    }
}
