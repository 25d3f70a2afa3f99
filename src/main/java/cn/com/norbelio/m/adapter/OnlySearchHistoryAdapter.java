/*
 * Shows recent search keys, each with a delete icon. Deleting removes the entry from the list
 * object the caller supplied, saves the list to SharedPreferences and redraws. Tapping a row
 * passes the row's current layout position to the listener. saveSearchKeys writes the count and
 * then each key under an indexed name, so whatever reads them back depends on that layout.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @desc: 历史搜索记录适配器
 */

public class OnlySearchHistoryAdapter extends RecyclerView.Adapter<OnlySearchHistoryAdapter.OnlySearchHotHolder> {

    private Context context;
    private List<String> historys;

    public OnlySearchHistoryAdapter(Context context, List<String> historys) {
        this.context = context;
        this.historys = historys;
    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void refreshHistorys(List<String> historys) {
        this.historys = historys;
        notifyDataSetChanged();
    }

    @Override
    public OnlySearchHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_only_search_history, parent, false);
        OnlySearchHotHolder holder = new OnlySearchHotHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final OnlySearchHotHolder holder, int position) {

        String textKey = historys.get(position);
        // A null key gets neither text nor a delete handler on this row.
        if (textKey != null) {
            holder.tvKey.setText(textKey);
            holder.ivdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The adapter position is read at click time, so the entry removed is the one
                    // the row shows now. Because this is the caller's list, the caller sees the
                    // removal too.
                    historys.remove(holder.getAdapterPosition());
                    saveSearchKeys();
                    // The redraw comes after the save, so the stored keys match what the list
                    // shows.
                    notifyDataSetChanged();
                }
            });
        }
        // A click handler is attached only if a listener is already set when the row is bound.
        if (onRecyclerViewListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int pos = holder.getLayoutPosition();
                    onRecyclerViewListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return historys != null ? historys.size() : 0;
    }

    class OnlySearchHotHolder extends RecyclerView.ViewHolder {
        private ImageView ivdelete;
        private TextView tvKey;

        OnlySearchHotHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ivdelete = view.findViewById(R.id.iv_onlysearch_history_delete);
            tvKey = view.findViewById(R.id.tv_onlysearch_history_item);
        }
    }

    //点击事件接口回调
    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Lists longer than 10 lose only the entry at index 10. The count is then written under
     * "EnvironNums" and each key under "item_0", "item_1", and so on. For example, 11 entries drop
     * index 10, store a count of 10 and write item_0 to item_9.
     */
    private void saveSearchKeys() {
        SharedPreferences perferences;
        if (historys.size() > 10) {
            historys.remove(10);
        }
        // Mode 0 is Context.MODE_PRIVATE.
        perferences = context.getSharedPreferences("EnvironDataList", 0);
        SharedPreferences.Editor editor = perferences.edit();
        editor.putInt("EnvironNums", historys.size());

        for (int i = 0; i < historys.size(); i++) {
            editor.putString("item_" + i, historys.get(i));
        }
        // commit writes to storage synchronously on the calling thread before returning.
        editor.commit();
    }
}
