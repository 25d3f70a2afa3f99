/*
 * Lists money option entries in a BaseAdapter, one amount text per row, with a divider under every
 * row except the last. getView reuses a recycled row through its ViewHolder tag and sets both the
 * amount text and the divider's visibility on each bind.
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.norbelio.m.R;

import com.norbelio.commonality.bean.MoneySelectEntity;

import java.util.List;

/**
 * 适配器
 */

public class MoneySelectAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * getCount calls size() on this list without a null check, so a non-null list must be passed
     * in.
     */
    private List<MoneySelectEntity> moneySelectEntityList;

    public MoneySelectAdapter(Context mContext, List<MoneySelectEntity> moneySelectEntityList) {
        this.mContext = mContext;
        this.moneySelectEntityList = moneySelectEntityList;
    }

    @Override
    public int getCount() {
        return moneySelectEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return moneySelectEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            // Inflated with no parent root, so the item layout's own root layout params are not
            // resolved against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_money_select_layout,null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MoneySelectEntity moneySelectEntity = moneySelectEntityList.get(position);
        viewHolder.mTvMoney.setText(moneySelectEntity.getMoney());
        // Visibility is set in both branches because rows are recycled. With 4 entries, position 3
        // hides the divider and positions 0 to 2 show it.
        if (position == moneySelectEntityList.size()-1){
            viewHolder.mViewDevi.setVisibility(View.GONE);
        }else{
            viewHolder.mViewDevi.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Looks up the amount text and divider once per inflated row. getView then reads them from the
     * view's tag.
     */
    public static class ViewHolder {
        private TextView mTvMoney;
        private View mViewDevi;

        public ViewHolder(View view){
            mTvMoney = (TextView) view.findViewById(R.id.mTvMoney);
            mViewDevi = view.findViewById(R.id.mViewDevi);
        }
    }

}
