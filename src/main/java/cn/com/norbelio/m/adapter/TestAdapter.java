/*
 * Binds a list of strings into a RecyclerView, one text view per row. The list reference is kept
 * as given, so its size drives getItemCount, and a null list fails on the first count.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder>{

    private Context mContext;
    private List<String> mTxtList;

    public TestAdapter(Context context,List<String> list) {
        mContext = context;
        mTxtList = list;
    }
    /**
     * 创建viewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public TestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes on the item root, so the row
        // gets RecyclerView's default layout params.
        return new TestViewHolder(LayoutInflater.from(mContext).inflate(R.layout.test_item_layout, null));
    }

    /**
     * 绑定ViewHolder 数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull TestViewHolder holder, int position) {
        holder.mTvTest.setText(mTxtList.get(position));
    }

    /**
     * 获取列表长度
     * @return
     */
    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return mTxtList.size();
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTest;

        public TestViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTest = itemView.findViewById(R.id.mTvTest);
        }
    }

}
