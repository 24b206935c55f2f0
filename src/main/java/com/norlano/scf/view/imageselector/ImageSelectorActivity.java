/*
 * Runs the whole pick flow. It reads the config from the Intent, gets read permission if needed,
 * builds the image list on a worker thread and shows it in a grid whose adapter reads imageList,
 * selectedList and config directly. A tap either toggles a path in selectedList or finishes at
 * once with one path, optionally after a background crop. The camera cell inserts a MediaStore
 * entry, lets a camera app write into it, then feeds the saved file into the same selection paths.
 * Each successful exit goes through returnResult.
 */
package com.norlano.scf.view.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlano.scf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 选图页面。列出 MediaStore 中的图片和外部存储 Pictures、DCIM 目录下的图片（按修改时间倒序），
 * 配置了拍照时第一格为拍照。单选时点一张图即返回（配置了裁剪则先裁成居中正方形），
 * 多选时点图切换选中，点"完成"返回。结果为路径列表，放在 Intent 的 "select_result" 中。
 */
public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_CONFIG = "image_config";

    /**
     * Kept distinct so onActivityResult and onRequestPermissionsResult can tell the camera reply
     * and the two permission replies apart.
     */
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_READ_PERMISSION = 3001;
    private static final int REQUEST_CAMERA_PERMISSION = 3002;
    /**
     * 裁剪后的边长（px）
     */
    private static final int CROP_SIZE = 480;

    private ImageConfig config;
    private GridView gridView;
    private TextView emptyTv;
    private TextView confirmTv;
    private ImageGridAdapter adapter;

    /**
     * Replaced on the UI thread after loading, with a captured photo prepended in multi-select;
     * the adapter indexes into it directly.
     */
    private final List<String> imageList = new ArrayList<String>();
    /**
     * Tap order is kept, so the result lists paths in the order they were selected.
     */
    private final ArrayList<String> selectedList = new ArrayList<String>();

    /**
     * 拍照输出的 MediaStore 条目
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_selector);

        // A missing config falls back to single select with GlideLoader, no camera and no crop.
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ImageConfig.Builder(new GlideLoader()).singleSelect().build();
        }
        // The activity can be recreated while the camera app runs, so the pending entry's Uri is
        // restored here for onActivityResult.
        if (savedInstanceState != null) {
            String uri = savedInstanceState.getString("camera_uri");
            cameraUri = uri != null ? Uri.parse(uri) : null;
        }

        gridView = (GridView) findViewById(R.id.view_imgsel_grid);
        emptyTv = (TextView) findViewById(R.id.view_imgsel_empty);
        confirmTv = (TextView) findViewById(R.id.view_imgsel_confirm);

        findViewById(R.id.view_imgsel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // The confirm button exists only in multi-select; in single mode a tap returns
        // immediately.
        if (config.isMutiSelect()) {
            confirmTv.setVisibility(View.VISIBLE);
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedList.size() > 0) {
                        returnResult(selectedList);
                    } else {
                        Toast.makeText(ImageSelectorActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Shows 0 of the limit before anything is chosen.
            updateConfirm();
        }

        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera cell only when showCamera is set; otherwise it is the
                // first image.
                if (config.isShowCamera() && position == 0) {
                    openCamera();
                } else {
                    onImageClick(adapter.getItem(position));
                }
            }
        });

        // When permission has to be asked for, loading waits for the reply.
        if (hasReadPermission()) {
            loadImages();
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{getReadPermission()}, REQUEST_READ_PERMISSION);
        } else {
            loadImages();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved with the state so a photo taken while the activity was destroyed can still be
        // located.
        if (cameraUri != null) {
            outState.putString("camera_uri", cameraUri.toString());
        }
    }

    private String getReadPermission() {
        // From API 33, image reads need READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE, named
        // by string here.
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private boolean hasReadPermission() {
        // Below API 23 permissions are granted at install, so no runtime check is made.
        return Build.VERSION.SDK_INT < 23
                || checkSelfPermission(getReadPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so the first result decides.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_READ_PERMISSION) {
            if (!granted) {
                Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
            }
            // 没有权限时仍可列出能读到的图片，并可拍照
            loadImages();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (granted) {
                // A granted camera permission retries the capture that failed with a
                // SecurityException.
                openCamera();
            } else {
                Toast.makeText(this, "没有使用相机的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 在后台线程查找图片，完成后刷新网格
     */
    private void loadImages() {
        // The text doubles as a loading indicator until the worker finishes.
        emptyTv.setVisibility(View.VISIBLE);
        emptyTv.setText("正在读取图片...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread because the MediaStore query and the directory walk touch
                // storage.
                final List<String> found = findImages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have been closed during the scan; its views are then
                        // left alone.
                        if (isFinishing()) {
                            return;
                        }
                        imageList.clear();
                        imageList.addAll(found);
                        adapter.notifyDataSetChanged();
                        // With the camera cell shown the grid is never empty, so the message stays
                        // hidden.
                        if (imageList.isEmpty() && !config.isShowCamera()) {
                            emptyTv.setVisibility(View.VISIBLE);
                            emptyTv.setText("没有找到图片");
                        } else {
                            emptyTv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * MediaStore 与 Pictures、DCIM 目录中的图片路径，去重后按修改时间倒序
     */
    private List<String> findImages() {
        // LinkedHashSet drops a path found by both the query and the directory scan.
        Set<String> paths = new LinkedHashSet<String>();
        Cursor cursor = null;
        try {
            // Only the DATA column, the file path, is read; rows whose file no longer exists are
            // skipped.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).isFile()) {
                        paths.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // 没有权限或查询失败时只用目录中的图片
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            // Depth starts at 0 for each public directory.
            scanDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths, 0);
            scanDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths, 0);
        } catch (Exception e) {
            // 外部存储不可用
        }
        List<File> files = new ArrayList<File>();
        for (String path : paths) {
            files.add(new File(path));
        }
        // Newest first by file time, compared rather than subtracted so a large gap cannot
        // overflow the int result. Example: files changed at 500 and 300 give -1 for the 500 one,
        // so it comes first; equal times keep insertion order because Collections.sort is stable.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long m1 = f1.lastModified();
                long m2 = f2.lastModified();
                return m1 == m2 ? 0 : (m1 > m2 ? -1 : 1);
            }
        });
        List<String> result = new ArrayList<String>();
        for (File file : files) {
            result.add(file.getAbsolutePath());
        }
        return result;
    }

    private void scanDir(File dir, Set<String> paths, int depth) {
        // depth > 4 stops the walk, so the root and four levels of subfolders below it are
        // searched.
        if (dir == null || !dir.isDirectory() || depth > 4) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Folders whose names start with a dot are not entered.
                if (!file.getName().startsWith(".")) {
                    scanDir(file, paths, depth + 1);
                }
            } else if (isImageFile(file.getName()) && file.length() > 0) {
                // Zero-length files with an image extension are left out.
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean isImageFile(String name) {
        // Locale.US keeps lower-casing independent of the device language.
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    private void onImageClick(String path) {
        if (config.isMutiSelect()) {
            // A second tap on a selected path unselects it, even at the limit.
            if (selectedList.contains(path)) {
                selectedList.remove(path);
            } else if (selectedList.size() >= config.getMaxSize()) {
                // Example: with a limit of 9 and nine selected, a tenth tap only shows this toast
                // and changes nothing.
                Toast.makeText(this, "最多选择" + config.getMaxSize() + "张图片", Toast.LENGTH_SHORT).show();
                return;
            } else {
                selectedList.add(path);
            }
            updateConfirm();
            // Redraws the grid so the check badges follow selectedList.
            adapter.notifyDataSetChanged();
        } else {
            selectSingle(path);
        }
    }

    private void updateConfirm() {
        // Example: three chosen with a limit of 9 reads 完成(3/9).
        confirmTv.setText("完成(" + selectedList.size() + "/" + config.getMaxSize() + ")");
    }

    /**
     * 单选：需要裁剪时在后台裁剪后返回裁剪图的路径，否则直接返回
     */
    private void selectSingle(final String path) {
        if (!config.isCrop()) {
            ArrayList<String> result = new ArrayList<String>();
            result.add(path);
            returnResult(result);
            return;
        }
        emptyTv.setVisibility(View.VISIBLE);
        emptyTv.setText("正在处理图片...");
        // The grid is disabled while cropping so another tap cannot start a second crop.
        gridView.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String cropped = cropSquare(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        gridView.setEnabled(true);
                        emptyTv.setVisibility(View.GONE);
                        // A failed crop re-enables the grid and leaves the user on the page.
                        if (cropped != null) {
                            ArrayList<String> result = new ArrayList<String>();
                            result.add(cropped);
                            returnResult(result);
                        } else {
                            Toast.makeText(ImageSelectorActivity.this, "图片处理失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 把图片裁出居中的正方形并缩放到 CROP_SIZE，存为缓存目录中的 jpg，返回其路径；失败返回 null
     */
    private String cropSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int minSide = Math.min(options.outWidth, options.outHeight);
        // A short side of 0 or less means the file could not be decoded as an image.
        if (minSide <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample size while the short side would still be at least CROP_SIZE after
        // halving again. Example: a 4000x3000 photo gives 3000/2 = 1500 and 3000/4 = 750, both at
        // least 480, then 3000/8 = 375 stops, so sample is 4 and the decode is about 1000x750.
        while (minSide / (sample * 2) >= CROP_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // Centers the square on the longer side; for 1000x750 that is side 750, x = 125, y = 0.
        int x = (source.getWidth() - side) / 2;
        int y = (source.getHeight() - side) / 2;
        Matrix matrix = new Matrix();
        // Only shrinks: 750 scales by 480/750 = 0.64 to 480x480, while a side already at or under
        // 480 keeps its size.
        float scale = side > CROP_SIZE ? (float) CROP_SIZE / side : 1f;
        matrix.postScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(source, x, y, side, side, matrix, true);

        // Falls back to the internal cache when external cache is unavailable.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond time gives each crop its own file name.
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            // createBitmap can return source itself when nothing changes, and then the bitmap is
            // recycled only once.
            if (cropped != source) {
                cropped.recycle();
            }
            // Both bitmaps are freed whether or not the write succeeded.
            source.recycle();
        }
    }

    /**
     * 拍照：先在 MediaStore 中建一条图片记录作为相机的输出，拍完后得到它的文件路径
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            // The camera app writes the picture into this new entry.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            cameraUri = null;
        }
        // Without an entry there is nowhere for the camera to write, so no capture starts.
        if (cameraUri == null) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Lets the camera app write to the entry through the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // The unused entry is removed so no empty image stays in MediaStore.
            deleteCameraUri();
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            // 应用声明了相机权限但未获授权
            deleteCameraUri();
            if (Build.VERSION.SDK_INT >= 23) {
                // On grant, onRequestPermissionsResult calls openCamera again, which creates a
                // fresh entry.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        }
    }

    private void deleteCameraUri() {
        if (cameraUri != null) {
            try {
                getContentResolver().delete(cameraUri, null, null);
            } catch (Exception ignored) {
            }
            // Cleared even when delete fails, so a later cancel cannot target this entry again.
            cameraUri = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera is the only activity this page starts for a result.
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Cancel or failure removes the placeholder entry created in openCamera.
            deleteCameraUri();
            return;
        }
        // The file path comes from the entry's DATA column.
        String path = queryPath(cameraUri);
        if (path == null || !new File(path).isFile()) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared after a successful capture so the saved photo is no longer treated as pending.
        cameraUri = null;
        if (config.isMutiSelect()) {
            // The new photo goes to the front, matching newest-first order, and is then handled as
            // if tapped, so it becomes selected when the limit allows.
            imageList.add(0, path);
            onImageClick(path);
        } else {
            // Single mode returns the photo directly, cropped first when crop is set.
            selectSingle(path);
        }
    }

    private String queryPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        // A copy goes into the Intent, so it does not depend on selectedList afterwards.
        data.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, new ArrayList<String>(paths));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 图片网格，配置了拍照时第 0 格为拍照
     */
    private class ImageGridAdapter extends BaseAdapter {

        /**
         * 1 when the camera cell takes position 0, else 0; each position-to-index mapping
         * subtracts it.
         */
        private int offset() {
            return config.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return imageList.size() + offset();
        }

        @Override
        public String getItem(int position) {
            // null marks the camera cell, which getView draws differently.
            return position < offset() ? null : imageList.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells keep the visibility set for their previous item, so each branch below
            // sets camera and check explicitly.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_image_selector_item, parent, false);
            }
            // Cell height equals column width, giving square cells; when the column width is not
            // yet known (0 or less), a third of the screen width is used.
            int size = gridView.getColumnWidth();
            if (size <= 0) {
                size = getResources().getDisplayMetrics().widthPixels / 3;
            }
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

            ImageView img = (ImageView) convertView.findViewById(R.id.view_imgsel_item_img);
            TextView camera = (TextView) convertView.findViewById(R.id.view_imgsel_item_camera);
            TextView check = (TextView) convertView.findViewById(R.id.view_imgsel_item_check);
            String path = getItem(position);
            if (path == null) {
                camera.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
                // Clears any image left from a recycled photo cell.
                img.setImageDrawable(null);
                return convertView;
            }
            camera.setVisibility(View.GONE);
            config.getImageLoader().displayImage(ImageSelectorActivity.this, path, img);
            if (config.isMutiSelect()) {
                check.setVisibility(View.VISIBLE);
                // The theme color marks a selected path; other cells get the fixed #80000000
                // color.
                check.setBackgroundColor(selectedList.contains(path)
                        ? getResources().getColor(R.color.theme_color) : Color.parseColor("#80000000"));
            } else {
                check.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
