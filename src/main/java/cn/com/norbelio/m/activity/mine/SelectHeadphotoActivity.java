/*
 * Loads the image passed as the intent's data Uri, cuts out its centred square, shrinks it to at
 * most 400 pixels per side and shows it for confirmation. Confirming writes the square as a JPEG
 * into the app cache and returns its file Uri with RESULT_OK. Cancelling, or failing to read the
 * image, finishes the screen without setting a result.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.norbelio.commonality.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪：取传入图片（Intent data）中间的正方形，缩到最多400像素，确定后以文件Uri返回
 */
public class SelectHeadphotoActivity extends BaseActivity {

    private static final int MAX_SIDE = 400;
    /**
     * Set once in onCreate, and save relies on it being non-null; this holds because onCreate
     * finishes early when it is null.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_headphoto);
        mBitmap = cropSquare(getIntent().getData());
        if (mBitmap == null) {
            ToastUtil.show(this, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.mImgPhoto)).setImageBitmap(mBitmap);
        findViewById(R.id.mTvCancel).setOnClickListener(v -> finish());
        findViewById(R.id.mTvConfirm).setOnClickListener(v -> save());
    }

    private Bitmap cropSquare(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image dimensions, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int shortSide = Math.min(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size while the halved short side would still be at least 400, so
            // the decoded short side never drops below 400. Example: a short side of 3000 gives 2
            // (1500), then 4 (750), and stops at 4 because 3000/8 = 375 < 400.
            while (shortSide / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap source;
            // The stream is opened again because the first decode has already consumed it.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                source = BitmapFactory.decodeStream(in, null, options);
            }
            if (source == null) {
                return null;
            }
            int side = Math.min(source.getWidth(), source.getHeight());
            // The offsets centre the square: for a 750x1000 bitmap the side is 750 and the crop
            // starts at (0, 125).
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            // Only squares larger than 400 are scaled, and they become exactly 400x400; smaller
            // squares keep their size and are never enlarged.
            return side > MAX_SIDE ? Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true) : square;
        } catch (IOException | SecurityException e) {
            L.e(e.getMessage());
            return null;
        }
    }

    private void save() {
        // Because the file name is fixed, each confirm overwrites the previous crop.
        File file = new File(getCacheDir(), "head_photo_crop.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a JPEG at quality 90; try-with-resources closes the stream before the Uri is
            // returned.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.show(this, "图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
