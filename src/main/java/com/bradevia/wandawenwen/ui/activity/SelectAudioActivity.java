/*
 * Lets the user pick a local audio file and returns it to the caller. loadData runs a MediaStore
 * query on an io thread for four MIME types, newest first, and turns matching rows into FileItem
 * objects. Those objects are kept in lists and handed to the adapter. A bus event with a row index
 * then puts that entry of lists into the result intent as extra "audio" and finishes with
 * RESULT_OK. The bus registration made in onCreate is undone in onDestroy.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.SelecteAudioAdapter;
import com.bradevia.wandawenwen.bean.FileItem;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAudioActivity extends BaseActivity {

    @BindView(R.id.view_recyclerview)
    PullRecyclerView viewRecyclerview;

    /**
     * These column names are used both in the query projection and when reading each cursor row,
     * so the two stay in sync.
     */
    private final String nameColumn = MediaStore.Audio.Media.DISPLAY_NAME;
    private final String pathColumn = MediaStore.Audio.Media.DATA;
    private final String sizeColumn = MediaStore.Audio.Media.SIZE;
    private final String modifiedColumn = MediaStore.Audio.Media.DATE_MODIFIED;
    private final String durationColumn = MediaStore.Audio.Media.DURATION;
    private SelecteAudioAdapter adapter;
    /**
     * Shared by the mapping step and the event handler and rebuilt on each load; the index in a
     * selection event is a position in this list.
     */
    private List<FileItem> lists = new ArrayList<>();
    private static int CALLBACKCODE = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pullrecyclerview);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        v_TitleView.setTitle("选择音频");
        adapter = new SelecteAudioAdapter(mContext);
        viewRecyclerview.init(null, adapter);
        viewRecyclerview.addDivider();
        // Load-more is off because the whole query result is loaded at once.
        viewRecyclerview.setLoadMoreEnabled(false);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // The emitter only calls onNext with the cursor; a null cursor makes the map step return
        // the current list unchanged.
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> e) throws Exception {
                Cursor cursor = querySearchData();
                e.onNext(cursor);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Cursor, List<FileItem>>() {
                    @Override
                    public List<FileItem> apply(@NonNull Cursor cursor) throws Exception {
                        if (cursor != null) {
                            // Cleared before refilling, so a repeated load does not duplicate
                            // entries.
                            lists.clear();
                            while (cursor.moveToNext()) {
                                String name = cursor.getString(cursor.getColumnIndex(nameColumn));
                                String path = cursor.getString(cursor.getColumnIndex(pathColumn));
                                long fileSize = cursor.getLong(cursor.getColumnIndex(sizeColumn));
                                long lastModifyTime = cursor.getLong(cursor.getColumnIndex(modifiedColumn));
                                long duration = cursor.getLong(cursor.getColumnIndex(durationColumn));
                                // Example: a null name with path /sdcard/Music/a.mp3 becomes
                                // a.mp3, the part after the last slash.
                                if (name == null) {//没有显示名时从路径截取文件名
                                    name = path.substring(path.lastIndexOf("/") + 1, path.length());

                                }
                                //只保留存在、非空、非隐藏且时长超过3秒的文件
                                File file = new File(path);
                                if (file.exists() && file.length() > 0 && !name.startsWith(".") && duration > 3000) {
                                    FileItem fileItem = new FileItem();
                                    // A name that is still empty after the null check is also
                                    // rebuilt from the path.
                                    if (TextUtils.isEmpty(name)) {
                                        name = path.substring(path.lastIndexOf("/") + 1, path.length());
                                    }
                                    fileItem.setName(name);
                                    fileItem.setFile(true);
                                    fileItem.setPath(path);
                                    fileItem.setFileSize(fileSize);
                                    // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to
                                    // give milliseconds.
                                    fileItem.setLastModifyTime(lastModifyTime * 1000);
                                    fileItem.setData(true);
                                    fileItem.setDuration(duration);
                                    LogUtil.showLog(TAG, "apply: " + duration);
                                    lists.add(fileItem);
                                }
                            }
                            // Closed here after all rows are read, since this step owns the cursor
                            // from the query.
                            cursor.close();
                        }
                        return lists;
                    }

                })
                .subscribe(new Observer<List<FileItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<FileItem> fileItems) {
                        updateView(fileItems);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error the adapter keeps its previous list, but the pull view is still
                        // told that loading finished.
                        updateView(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null list leaves the adapter unchanged; LoadCompleted is called either way to end the
     * refresh state.
     */
    private void updateView(List<FileItem> fileItems) {
        if (fileItems != null) {
            adapter.setList(fileItems);
        }
        viewRecyclerview.LoadCompleted();
    }

    /**
     * Returns external audio rows whose MIME type is one of the four arguments, most recently
     * modified first; the caller must close the cursor.
     */
    private Cursor querySearchData() {
        ContentResolver resovler = getContentResolver();
        String[] projection = new String[]{nameColumn, pathColumn, sizeColumn, modifiedColumn, durationColumn};
        String selection = MediaStore.Audio.Media.MIME_TYPE + "= ? " +
                " or " + MediaStore.Audio.Media.MIME_TYPE + " = ? " +
                " or " + MediaStore.Audio.Media.MIME_TYPE + " = ? " +
                " or " + MediaStore.Audio.Media.MIME_TYPE + " = ? ";
        String[] selectionArgs = new String[]{"audio/mpeg", "audio/x-ms-wma", "audio/x-wav", "audio/midi"};
        //查询音乐文件，只查这四种格式
        return resovler.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs
                , MediaStore.Audio.Media.DATE_MODIFIED + " desc " );
    }

    /**
     * Starts the picker for a result and records the request code in the static field.
     */
    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, SelectAudioActivity.class), requestCode);
        CALLBACKCODE = requestCode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        switch (event.getMessage_int()) {
            // The event data is an Integer index into lists, and the FileItem at that index is
            // returned under the extra "audio".
            case 28743:
                Intent intent = new Intent();
                intent.putExtra("audio", lists.get((Integer) event.getData()));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
