package cn.com.norbelio.m.control;

import com.norbelio.commonality.bean.AdPositionOtherEntity;

/**
 * Routes a tapped ad to its target. An ad counts only with code 0 and switch 1; skip_type then
 * picks the target the way the banner types do: 1 the project target_id, 2 the article target_id
 * (with the thumbnail), 3 the H5 page skip_url (show_return 1 keeps its back button).
 */
public class AdHandlerControl {

    public void handlerAdData(AdPositionOtherEntity entity, ControlListener listener) {
        if (entity == null || listener == null || entity.getCode() != 0) {
            return;
        }
        AdPositionOtherEntity.DataBean data = entity.getData();
        if (data == null || data.getSwitchX() != 1) {
            return;
        }
        String skipType = data.getSkip_type();
        if ("1".equals(skipType)) {
            listener.skipNativeProjectDetail(data.getTarget_id());
        } else if ("2".equals(skipType)) {
            listener.skipNativeArticleDetail(data.getTarget_id(), data.getThumbnail());
        } else if ("3".equals(skipType)) {
            listener.skipH5WebView(data.getSkip_url(), data.getShow_return() == 1);
        }
    }

    public interface ControlListener {
        void skipNativeProjectDetail(String target_id);

        void skipNativeArticleDetail(String target_id, String thumb);

        void skipH5WebView(String skip_url, boolean show_return);
    }
}
