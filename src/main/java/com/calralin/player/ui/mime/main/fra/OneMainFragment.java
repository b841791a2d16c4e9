/*
 * Builds the home tab: a horizontal strip of recent video records plus entries to a
 * password-protected private album and to video and audio lists. The record strip is rebuilt from
 * the database in onResume by showList, using listAda, the list that initView also hands to the
 * adapter. The private-album entry reads the stored password and launches PrivatePasswordActivity
 * in "set" or "check" mode. passwordLauncher then saves what comes back in SharedPreferences and
 * opens PrivacyAlbumActivity. bindEvent uses the adapter, so it depends on initView having created
 * it.
 */
package com.calralin.player.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.calralin.player.databinding.FraMainOneBinding;
import com.calralin.player.ui.adapter.RecordAdapter;
import com.calralin.player.ui.mime.password.PrivatePasswordActivity;
import com.calralin.player.ui.mime.play.AudioListActivity;
import com.calralin.player.ui.mime.play.PrivacyAlbumActivity;
import com.calralin.player.ui.mime.play.VideoListActivity;
import com.calralin.player.utils.VTBStringUtils;
import com.fourlemv.lwlgsd.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionHelper;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.vvb.edit.dao.VbvDatabaseManager;
import com.vvb.edit.entitys.VbvRecordVideoEntity;
import com.vvb.edit.ui.mime.camera.VideoShowActivity;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }
    /**
     * Created in initView and refilled by showList. bindEvent calls it, so it must be non-null by
     * then.
     */
    private RecordAdapter adapter;
    /**
     * Also handed to the adapter constructor, so list and adapter start from the same instance.
     */
    private List<VbvRecordVideoEntity> listAda;
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult activityResult) {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent data = activityResult.getData();
            }
        }
    });

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private ActivityResultLauncher passwordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Results other than RESULT_OK, or with no data, are dropped: nothing is saved and the
            // album is not opened.
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    String key = result.getData().getStringExtra("key");
                    // In "check" mode the stored password is overwritten only when a non-empty one
                    // comes back. The stored question and answer are left as they are.
                    if("check".equals(key)){
                        String passWord = result.getData().getStringExtra("passWord");
                        if (!StringUtils.isEmpty(passWord)) {
                            SharedPreferencesUtils.putString(mContext, "passWord", passWord);
                        }
                        skipAct(PrivacyAlbumActivity.class);
                    }else {
                        // Any key other than "check", including "set", saves password, question
                        // ("wenti") and answer ("daan") exactly as returned, with no emptiness
                        // check, then opens the album.
                        String question = result.getData().getStringExtra("wenti");
                        String answer = result.getData().getStringExtra("daan");
                        String passWord = result.getData().getStringExtra("passWord");
                        SharedPreferencesUtils.putString(mContext, "passWord", passWord);
                        SharedPreferencesUtils.putString(mContext,"wenti",question);
                        SharedPreferencesUtils.putString(mContext,"daan",answer);

                        skipAct(PrivacyAlbumActivity.class);
                    }
                }
            }
        }
    });

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // The position indexes listAda, which showList keeps filled with the same records the
        // adapter shows, and the record's path is passed on with the "input" string.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object tag) {
                VideoShowActivity.startActivity(mContext,listAda.get(position).getPath(), "input");
            }
        });

    }
    @Override
    public void initView() {
        binding.tvName.setText("思乐影视播放器");
        listAda = new ArrayList<>();
        // Horizontal, not reversed, with an item spacing of 10 from ItemDecorationPading.
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new RecordAdapter(mContext, listAda, R.layout.item_video_record);
        binding.recycler.setAdapter(adapter);
        // Hands the container5 view to CoreManager with the host activity.
        CoreManager.getInstance().attachContainer(getActivity(),binding.container5);


    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {

            case R.id.iv_01: //私密相册
                // The default "" means "no password yet". For example, a first launch finds "", so
                // the intent is sent with key "set". After a password is saved, the intent instead
                // carries the password, question, answer and key "check".
                String passWord = SharedPreferencesUtils.getString(mContext, "passWord", "");
                Intent intent = new Intent(mContext, PrivatePasswordActivity.class);
                if (StringUtils.isEmpty(passWord)) {
                    intent.putExtra("key", "set");
                } else {
                    intent.putExtra("passWord",passWord);
                    intent.putExtra("wenti",SharedPreferencesUtils.getString(mContext,"wenti",""));
                    intent.putExtra("daan",SharedPreferencesUtils.getString(mContext,"daan",""));
                    intent.putExtra("key", "check");
                }
                // The result is handled by passwordLauncher's callback above, not by
                // onActivityResult.
                passwordLauncher.launch(intent);
                break;
            case R.id.iv_02: //视频列表
                // Asks for both storage read and write. VideoListActivity opens only when every
                // permission is granted; on denial nothing happens here.
                PermissionHelper.request(this, true, true, "", "当前功能需要使用存储权限,点击确定获取",
                        true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(boolean isAllGranted) {
                                if (isAllGranted) {
                                    skipAct(VideoListActivity.class);
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.iv_03://音频列表
                // The same permission gate as the video list, leading to AudioListActivity.
                PermissionHelper.request(this, true, true, "", "当前功能需要使用存储权限,点击确定获取",
                        true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(boolean isAllGranted) {
                                if (isAllGranted) {
                                    skipAct(AudioListActivity.class);
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so records added while another screen was open appear when the
        // user comes back.
        showList();
        CoreManager.getInstance().onPageResume(getActivity(),PageType.PAGE_ONE);
    }

    /**
     * Clears listAda, fills it from the record DAO's queryByType with "video" and 20L, then passes
     * it to the adapter's addAllAndClear.
     */
    private void showList() {
        listAda.clear();
        listAda.addAll(VbvDatabaseManager.getInstance(mContext).getRecordVideoDao().queryByType("video", 20L));
        adapter.addAllAndClear(listAda);
    }
}
