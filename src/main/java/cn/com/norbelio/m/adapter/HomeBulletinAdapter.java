/*
 * Builds one bulletin view per HomeInformation item for the BulletinAdapter base class, which
 * provides the item list as mData and the row layout through getRootView. Each view shows a
 * circular thumbnail, the title, an update date and a read count. Every call builds a new view.
 * Missing fields are skipped, except the date, which falls back to today, and the read count,
 * which falls back to "0".
 */
package cn.com.norbelio.m.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.norbelio.commonality.bean.HomeInformation;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.bakumon.library.adapter.BulletinAdapter;

/**
 * 首页Bulletin
 */
public class HomeBulletinAdapter extends BulletinAdapter<HomeInformation> {
    private Context context;

    public HomeBulletinAdapter(Context context, List<HomeInformation> lists) {
        super(context, lists);
        this.context = context;
    }

    @Override
    public View getView(int position) {
        View rootView = getRootView(R.layout.item_bulletin_view_homefragment);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ic_item_bulletin_home);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title_item_bulletin_home);
        TextView tv_date = (TextView) rootView.findViewById(R.id.tv_date_item_bulletin_home);
        TextView tv_read_time = (TextView) rootView.findViewById(R.id.tv_read_time_item_bulletin_home);
        HomeInformation homeInformation = mData.get(position);
        if (homeInformation != null) {
            //缩略图
            String urlThumb = homeInformation.getThumb();
            // An exception from the Glide request is swallowed, leaving the image view as the
            // layout defines it.
            if (urlThumb != null && !urlThumb.isEmpty()) {
                try {
                    Glide.with(context).load(urlThumb)
                            .fitCenter()
                            .transform(new GlideCircleTransform(context))
                            .into(imageView);
                } catch (Exception e) {
                }
            }
            //标题
            String title = homeInformation.getTitle();
            if (title != null && !title.isEmpty()) {
                tv_title.setText(title);
            }
            //更新时间
            String inputTime = homeInformation.getInputtime();
            try {
                if (inputTime != null && !inputTime.isEmpty()) {
                    // Formats the month and day in Locale.CHINA, then MessageFormat wraps the
                    // result in the update label.
                    SimpleDateFormat ft = new SimpleDateFormat("MM月dd日", Locale.CHINA);
                    // inputtime is read as seconds and multiplied by 1000 for Date. A non-numeric
                    // string throws NumberFormatException, which the catch below logs, leaving the
                    // date view unchanged.
                    inputTime = ft.format(new Date(Long.parseLong(inputTime) * 1000));
                    inputTime = MessageFormat.format("{0}更新", inputTime);
                    tv_date.setText(inputTime);
                } else {
                    SimpleDateFormat ft = new SimpleDateFormat("MM月dd日", Locale.CHINA);
                    String dateCurrent = ft.format(new Date());
                    dateCurrent = MessageFormat.format("{0}更新", dateCurrent);
                    tv_date.setText(dateCurrent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //阅读量
            String hits = homeInformation.getHits();
            if (hits != null && !hits.isEmpty()) {
                tv_read_time.setText(hits);
            } else {
                // A missing read count shows "0" rather than an empty field.
                tv_read_time.setText("0");
            }
        }
        return rootView;
    }
}
