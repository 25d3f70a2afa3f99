/*
 * Opens the system chooser for images with multiple selection allowed and turns the returned URIs
 * into file paths. It returns no more paths than the room left beside allSelectedPicture. A cancel
 * or a missing result returns RESULT_CANCELED with no extras.
 */
package cn.com.norbelio.m.activity.helper;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.com.norbelio.m.activity.mine.DataModifyActivity;
import cn.com.norbelio.m.untils.ToastUtil;

import com.norbelio.commonality.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图（最多3张，含已选的 allSelectedPicture），结果 intent_selected_picture 为图片路径列表
 */
public class SelectPictureAct extends BaseActivity {

    private static final int MAX_PICTURE = 3;
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation: after a recreation the pending result still arrives, so
        // starting another pick would open a second chooser.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(pick, "请选择图片"), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Multiple picks come back in the ClipData; a single pick may come only as getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> selected = getIntent().getStringArrayListExtra("allSelectedPicture");
        // With 1 picture already chosen, room is 2; with 3 or more it is zero or below, and
        // nothing is added.
        int room = MAX_PICTURE - (selected == null ? 0 : selected.size());
        ArrayList<String> picked = new ArrayList<>();
        for (Uri uri : uris) {
            String path = DataModifyActivity.getRealFilePathFromUri(this, uri);
            // URIs that resolve to no path and duplicate paths are skipped, and adding stops once
            // room is filled.
            if (path != null && !picked.contains(path) && picked.size() < room) {
                picked.add(path);
            }
        }
        // The warning compares the raw URI count, duplicates included, with room.
        if (uris.size() > room) {
            ToastUtil.show(this, "最多选择" + MAX_PICTURE + "张图片");
        }
        setResult(RESULT_OK, new Intent().putExtra("intent_selected_picture", picked));
        finish();
    }
}
