/*
 * Lets the signed-in user view and edit a profile made up of avatar, nickname, ID card number, sex
 * and birth date. initData fills the form from a PersonDataBean passed in the launching intent,
 * and initView sets up the toolbar, a year-month-day picker and the pairing of the two sex check
 * boxes. Tapping the avatar row opens PictureSelectorUtils; onActivityResult turns each chosen
 * image into Base64 and uploads it, and the returned path is kept in headIvUrl. Submitting
 * validates the form and posts it with the uid stored in SPUtils, then refreshes the RongIM user
 * cache and closes the screen. headIvUrlType is shared between the click handler and the upload
 * callback, so that only an avatar upload changes headIvUrl.
 */
package com.example.paidandemo.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.IdcardUtil;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.AreaBean;
import com.example.paidandemo.bean.CityBean;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.bean.ProvinceBean;
import com.example.paidandemo.bean.RongYunUserBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.utils.CitySelectUtils;
import com.example.paidandemo.utils.GlideUtils;
import com.example.paidandemo.utils.PictureSelectorUtils;
import com.example.paidandemo.utils.ProgressDialogUtils;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.StringUtils;
import com.example.paidandemo.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataActivity extends BaseActivity {

    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();
    private CitySelectUtils citySelectUtils;
    /**
     * Media from the latest picture-selector result, replaced on each CHOOSE_REQUEST result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String businessLicenseImage = "";

    private String city = "";
    /**
     * Avatar path sent as "avatar" on submit. It starts from the bean's avatar and is replaced by
     * the path returned from a successful upload, and httpSubmit refuses to send while it is
     * empty.
     */
    private String headIvUrl = "";
    /**
     * Of these four, only chny_time starts as ""; provinceID, cityID and areaID start as null.
     * chny_time holds the birth date picked in this session, and editPersondata adds "barthday"
     * only when it differs from that initial value.
     */
    private String provinceID, cityID, areaID, chny_time = "";
    /**
     * Set to 1 when the avatar row is tapped and back to 0 after a successful upload; the upload
     * callback updates the avatar only while it is 1.
     */
    private int headIvUrlType = 0;
    private int businessLicenseImageType = 0;
    private TimePickerView timePickerView;
    /**
     * Profile received under the "bean" extra; when it is null the form stays blank.
     */
    private PersonDataBean personDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data;
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mobile_et)
    TextView mobileEt;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.head_iv)
    ImageView ivImage;
    @BindView(R.id.sex_yes_ck)
    CheckBox sexYesCk;
    @BindView(R.id.sex_no_ck)
    CheckBox sexNoCk;
    @BindView(R.id.tv_chny_time)
    TextView tv_chny_time;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without the "bean" extra nothing is prefilled, so the user must upload an avatar before
        // submit will pass its first check.
        personDataBean = (PersonDataBean) getIntent().getSerializableExtra("bean");
        if (personDataBean != null) {
            // An avatar containing "https" is loaded as a full URL; any other value is treated as
            // a relative path, so "a.png" loads from Constants.IP4 + "a.png".
            if (personDataBean.getAvatar().contains("https")) {
                //Glide 请求图片
                GlideUtils.load(mContext, personDataBean.getAvatar(), ivImage, new RequestOptions());
            } else {
                //Glide 请求图片
                GlideUtils.load(mContext, Constants.IP4 + personDataBean.getAvatar(), ivImage, new RequestOptions());
            }
            if (personDataBean.getMobile() != "" && personDataBean.getMobile() != null) {
                mobileEt.setText(personDataBean.getMobile());
            }
            // Keeping the loaded path lets the user submit without uploading a new image.
            headIvUrl = personDataBean.getAvatar();
            etName.setText(personDataBean.getName());
            // Sex 1 checks the first box; any other value, such as 0 or 2, checks the second.
            if (personDataBean.getSex() == 1) {
                sexYesCk.setChecked(true);
            } else {
                sexNoCk.setChecked(true);
            }
            if (personDataBean.getBarthday() != "" && personDataBean.getBarthday() != null) {
                tv_chny_time.setText(personDataBean.getBarthday());
            }
            if (personDataBean.getCards() != "" && personDataBean.getCards() != null) {
                et_card.setText(personDataBean.getCards());
            }

        }
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar stands in for the action bar with its built-in title hidden, so only
        // toolbarTitle shows text, and the navigation arrow just finishes.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("个人资料");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A single picker is created here and reused; its title and listener are set again on each
        // tap of the birth-date row.
        timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);

        // The two boxes act as a radio pair: checking one unchecks the other. Unchecking the
        // checked box leaves both clear, and httpSubmit then rejects the form.
        sexYesCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexYesCk.isChecked()) {
                    sexNoCk.setChecked(false);
                }
            }
        });
        sexNoCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexNoCk.isChecked()) {
                    sexYesCk.setChecked(false);
                }
            }
        });

    }

    /**
     * Receives clicks from the three rows wired in UserDataActivity_ViewBinding and switches on
     * the view id.
     */
    @OnClick({R.id.ll_head_image, R.id.submit_tv, R.id.ll_chny_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_image:
                // Marks the coming upload as an avatar so that the success handler in httpUpload
                // stores its result.
                headIvUrlType = 1;
                select();
                break;
            case R.id.ll_chny_time:
                timePickerView.setTitle("出生年月");
                timePickerView.show();
                //监听
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The same formatted string is shown and stored, so the displayed birth
                        // date matches the one submitted.
                        tv_chny_time.setText(StringUtils.getTime(date));
                        chny_time = StringUtils.getTime(date);
                    }
                });
                break;
            case R.id.submit_tv:
                httpSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Queues a document from Constants.IP with the system DownloadManager and saves it under the
     * name that follows the last slash in the URL. The toast appears right after the download is
     * queued, not when it finishes.
     */
    private void downloadFile() {
        //要下载的文件链接
        String url = Constants.IP + "示例公司认证授权书.docx";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //把文件放到共享存储空间（请提前给好存储权限）
        request.setDestinationInExternalPublicDir("", url.substring(url.lastIndexOf("/") + 1));
        //加入到下载队列开始下载
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        ToastUtils.show(mContext, "已下载请到我的下载里面查看");
    }

    private void select() {

        // The picked images come back through onActivityResult with PictureConfig.CHOOSE_REQUEST.
        PictureSelectorUtils.getPic(mContext, null, 1, 1, 1, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; after a cancelled pick headIvUrl keeps its value while
        // headIvUrlType stays 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择直接返回
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // Each item is decoded from its compressed-file path and uploaded as
                        // Base64, one request per item. With several items only the first success
                        // updates the avatar, because that success resets headIvUrlType to 0.
                        Bitmap bitmap = BitmapFactory.decodeFile(media.getCompressPath());
                        httpUpload(StringUtils.bitmapToBase64(bitmap));
                    }
                    break;
            }
        }
    }

    //上传图片
    private void httpUpload(String url) {
        // The parameter holds Base64 image data, not a URL. It is sent as "imgUrl", and the reply
        // content is the stored path.
        Map<String, String> map = new HashMap<>();
        map.put("imgUrl", url);
        addSubscribe(createAdd(ApiJavaService.class).upLoadImage(map), new BaseObserver<String>(this) {
            @Override
            protected void onSuccess(String content, String msg) {
                if (headIvUrlType == 1) {
                    headIvUrl = content;
                    //Glide 请求图片
                    GlideUtils.load(mContext, Constants.IP4 + content, ivImage, new RequestOptions());
                    headIvUrlType = 0;
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    //绘制项目
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 动态修改右上角菜单内容
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu_web item stays in the menu, but its title is blanked every time the menu is
        // prepared.
        //清空菜单标题
        menu.findItem(R.id.item_preservation).setTitle("");

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled without acting on it; the toolbar's navigation listener
        // already covers going back.
        return true;
    }

    //提交个人资料
    private void httpSubmit() {
        // Checks run in order and stop at the first failure: avatar, then nickname, then an
        // optional ID number, then sex. Only after all of them pass is the loading dialog shown
        // and the request sent.
        if (TextUtils.isEmpty(headIvUrl)) {
            ToastUtils.showToast(mContext, "请上传头像");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入昵称");
            return;
        }
        // A blank ID field passes; any non-empty value must satisfy IdcardUtil.isValidCard.
        if (!TextUtils.isEmpty(et_card.getText().toString().trim())) {
            if (!IdcardUtil.isValidCard(et_card.getText().toString().trim())) {
                ToastUtils.showToast(mContext, "身份证号格式有误");
                return;
            }
        }
        if (!sexYesCk.isChecked() && !sexNoCk.isChecked()) {
            ToastUtils.showToast(mContext, "请选择性别");
            return;
        }
        ProgressDialogUtils.createLoadingDialog(this);
        editPersondata();
    }

    private void editPersondata() {
        Map<String, String> map = new HashMap<>();
        // The uid is read from SPUtils with "" as the default, so a missing uid is sent as an
        // empty string.
        map.put("uid", String.valueOf(SPUtils.get(mContext, "uid", "")));
        map.put("name", etName.getText().toString().trim());
        map.put("avatar", headIvUrl);
        if (et_card.getText() != null) {
            // card is sent even when the field is blank, as an empty string.
            map.put("card", et_card.getText().toString().trim());
        }
        if (chny_time != null&&chny_time!="") {
            map.put("barthday", chny_time);
        }
        // Sex is sent as "1" or "2"; httpSubmit has already made sure that one of the boxes is
        // checked.
        if (sexYesCk.isChecked()) {
            map.put("sex", "1");
        } else if (sexNoCk.isChecked()) {
            map.put("sex", "2");
        }
        addSubscribe(createAdd(ApiJavaService.class).updateUsers(map), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object content, String msg) {
                ToastUtils.showToast(mContext, "保存成功");
                // The RongIM cache refresh for the saved uid is started before finish(); its result
                // only touches that cache.
                findUserByIdFromServer(String.valueOf(SPUtils.get(mContext, "uid", "")));
                finish();
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Fetches the chat profile for id and puts it into RongIM's user cache, with the portrait URL
     * built as Constants.IP4 plus the returned path. A failure is ignored and leaves the cache as
     * it was.
     */
    private void findUserByIdFromServer(String id) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        addSubscribe(createAdd(ApiJavaService.class).getRongyuninfo(map), new BaseObserver<RongYunUserBean.DataBean>() {
            @Override
            protected void onSuccess(RongYunUserBean.DataBean content, String msg) {
                String imgurl = Constants.IP4 + content.getPortraitUri();
                UserInfo userInfo = new UserInfo(String.valueOf(content.getUserId()), content.getRongyunName(), Uri.parse(imgurl));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }

            @Override
            protected void onFail(int errorCode, String msg) {

            }
        });
    }


}
