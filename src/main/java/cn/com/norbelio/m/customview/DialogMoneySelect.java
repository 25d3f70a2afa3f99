/*
 * Builds its list from the fixed MONEYS labels, shows them through MoneySelectAdapter, and anchors
 * the window full width at the bottom of the screen. A row tap passes that row's label to the
 * listener, if one is set, and then closes; the cancel view only closes.
 */
package cn.com.norbelio.m.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.MoneySelectAdapter;

import com.norbelio.commonality.bean.MoneySelectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing the investment amounts; a tap hands the amount to the listener and
 * closes the dialog.
 */
public class DialogMoneySelect extends Dialog {

    /**
     * The order here is the row order, since each label becomes the list entry at the same index.
     */
    private static final String[] MONEYS = {"1万以下", "1-10万", "10-20万", "20-50万", "50-100万", "100万以上"};
    private OnItemSelectClickListener mOnItemSelectClickListener;

    public DialogMoneySelect(Context context) {
        super(context);
        // A window feature must be requested before setContentView adds content, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_money_select);
        final List<MoneySelectEntity> moneyList = new ArrayList<>();
        for (String money : MONEYS) {
            moneyList.add(new MoneySelectEntity(money));
        }
        ListView listView = findViewById(R.id.lv_dialog_money_select);
        listView.setAdapter(new MoneySelectAdapter(context, moneyList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemSelectClickListener != null) {
                    // position indexes moneyList directly because the adapter was built from that
                    // same list.
                    mOnItemSelectClickListener.itemClick(moneyList.get(position).getMoney());
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_money_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        // Gravity and layout are applied after the content is set; a null window skips them and
        // the dialog keeps its default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener listener) {
        mOnItemSelectClickListener = listener;
    }

    public interface OnItemSelectClickListener {
        void itemClick(String money);
    }
}
