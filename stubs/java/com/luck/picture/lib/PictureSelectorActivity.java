/*
 * Unlike PictureSelector, whose picker queries the device's MediaStore and shows a grid of
 * thumbnails, this screen walks folders on disk itself, at most three levels below each starting
 * folder, and lists bare file names with check boxes; a file's kind is judged only from its name's
 * extension through PictureMimeType.fileToType, so files with other extensions never appear.
 */
package com.luck.picture.lib;

// Stand-in for PictureSelector's picker screen. Gallery mode lists the media files in the folder
// named by the system property "picture.selector.dir" (else the device's Pictures, DCIM and Movies
// folders) and returns the checked ones; camera mode asks the device's camera app for one file.
// The result intent carries them as LocalMedia for PictureSelector.obtainMultipleResult.

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    public static final String DIR_PROPERTY = "picture.selector.dir";

    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_THEME = "picture_theme";
    static final String EXTRA_MAX = "picture_max_select";
    static final String EXTRA_SELECTED = "picture_selected";

    private static final int REQUEST_CAMERA = 909;
    private static final String KEY_CAMERA_FILE = "camera_file";

    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private TextView titleView;
    private int mimeType;
    private int maxSelect;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        int theme = in.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        mimeType = in.getIntExtra(EXTRA_MIME_TYPE, PictureConfig.TYPE_IMAGE);
        maxSelect = in.getIntExtra(EXTRA_MAX, 9);
        if (in.getBooleanExtra(EXTRA_CAMERA, false)) {
            if (savedInstanceState != null) {
                cameraFile = (File) savedInstanceState.getSerializable(KEY_CAMERA_FILE);
            } else {
                openCamera();
            }
            return;
        }
        showGallery(in);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CAMERA_FILE, cameraFile);
    }

    private void openCamera() {
        boolean video = mimeType == PictureConfig.TYPE_VIDEO;
        String dirType = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = getExternalFilesDir(dirType);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        cameraFile = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        try {
            if (intent.resolveActivity(getPackageManager()) == null) {
                throw new IllegalStateException("no camera app");
            }
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            List<File> shot = new ArrayList<>();
            shot.add(cameraFile);
            returnFiles(shot);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void showGallery(Intent in) {
        collectFiles();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setPadding(24, 0, 24, 0);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(cancel);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnFiles(checkedFiles());
            }
        });
        bar.addView(done);
        root.addView(bar);

        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        TextView empty = new TextView(this);
        empty.setText(mimeType == PictureConfig.TYPE_VIDEO ? "没有找到视频" : "没有找到图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setEmptyView(empty);
        checkPreselected(in);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && checkedFiles().size() > maxSelect) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + maxSelect + "个文件", Toast.LENGTH_SHORT).show();
                }
                updateTitle();
            }
        });
        updateTitle();
        setContentView(root);
    }

    @SuppressWarnings("unchecked")
    private void checkPreselected(Intent in) {
        Serializable selected = in.getSerializableExtra(EXTRA_SELECTED);
        if (!(selected instanceof List)) {
            return;
        }
        for (LocalMedia media : (List<LocalMedia>) selected) {
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getAbsolutePath().equals(media.getPath())) {
                    listView.setItemChecked(i, true);
                }
            }
        }
    }

    private void updateTitle() {
        String kind = mimeType == PictureConfig.TYPE_VIDEO ? "选择视频" : "选择图片";
        titleView.setText(kind + " (" + checkedFiles().size() + "/" + maxSelect + ")");
    }

    private List<File> checkedFiles() {
        List<File> out = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked != null && checked.get(i)) {
                out.add(files.get(i));
            }
        }
        return out;
    }

    private void collectFiles() {
        List<File> dirs = new ArrayList<>();
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir != null && dir.length() > 0) {
            dirs.add(new File(dir));
        } else {
            dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        }
        for (File d : dirs) {
            scan(d, 0);
        }
        // Newest first, as a gallery shows them.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    private void scan(File dir, int depth) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                if (depth < 3) {
                    scan(f, depth + 1);
                }
            } else if (wanted(PictureMimeType.fileToType(f.getName()))) {
                files.add(f);
            }
        }
    }

    private boolean wanted(String type) {
        if (type == null) {
            return false;
        }
        int kind = PictureMimeType.pictureToVideo(type);
        return kind == mimeType;
    }

    private void returnFiles(List<File> picked) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : picked) {
            result.add(toMedia(f));
        }
        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private LocalMedia toMedia(File f) {
        String type = PictureMimeType.fileToType(f.getName());
        LocalMedia media = new LocalMedia(f.getAbsolutePath(), "", type);
        if (PictureMimeType.pictureToVideo(type) == PictureConfig.TYPE_IMAGE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getAbsolutePath(), options);
            media.setWidth(Math.max(options.outWidth, 0));
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(f.getAbsolutePath());
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                media.setDuration(ms == null ? 0 : Long.parseLong(ms));
            } catch (RuntimeException e) {
                media.setDuration(0);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing more to free
                }
            }
        }
        return media;
    }
}
