/*
 * Loads an existing listing by its id into an edit form, lets the user swap in up to three images,
 * and sends the edited listing back. initView reads the id, hands localPath to the image adapter
 * and calls httpData, which fills the fields and lists the stored images behind the Constants.IP4
 * prefix. Gallery picks come back through onActivityResult as local paths. On submit,
 * onViewClicked checks the fields, httpUpload uploads each local image and collects the returned
 * names, and after the last answer httpsubmit sends the fields with the new names ahead of the
 * kept stored ones.
 */
package com.example.paidandemo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.paidandemo.R;
import com.example.paidandemo.adapter.ConstructionTeamDataAdapter;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.BianMinListBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.utils.PictureSelectorUtils;
import com.example.paidandemo.utils.ProgressDialogUtils;
import com.example.paidandemo.utils.StringUtils;
import com.example.paidandemo.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the radio group's listener, registered in initView.
 */
public class EditBianminActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.max_money)
    EditText maxMoney;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.rb_buy)
    RadioButton rbBuy;
    @BindView(R.id.rb_sell)
    RadioButton rbSell;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    private String money;
    private String mobile;
    private String title;
    private String content;
    /**
     * Holds two kinds of entry: images already on the server, prefixed with Constants.IP4, and
     * local compressed files picked here; httpUpload and httpsubmit tell them apart only by that
     * prefix. The same list object is given to the adapter, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<String> localPath;
    private String Imgurl;
    private List<LocalMedia> selectList;
    private String image = "";
    private String type = "";
    /**
     * Built up in httpUpload's submit step starting from null, so it reads "null,a,b" before its
     * first five characters are cut off.
     */
    private String ImgAdd;
    private String imgName;
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    final Map<String, String> selectMap = new HashMap<String, String>();
    /**
     * Names returned by the image uploads; once its size reaches bitmapList's, the submit step
     * runs.
     */
    private List<String> backlist = new ArrayList<String>();
    /**
     * Listing id from the starting intent, 1 when the extra is absent; used for the detail request
     * and sent back as "id" on update.
     */
    private int id;
private ConstructionTeamDataAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_release_bianmin;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("发布");
        //设置按钮的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        //获取编辑的id
        id = this.getIntent().getIntExtra("id",1);

        radio.setOnCheckedChangeListener(this);
        localPath = new ArrayList<>();
        // The adapter gets localPath itself and imgSelect, so later adds and removals in localPath
        // show once notifyDataSetChanged is called.
        adapter = new ConstructionTeamDataAdapter(this, localPath,imgSelect);
        rvTeam.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rvTeam.setAdapter(adapter);
        //获取详情的数据
        httpData();
    }
    /**
     * Requests the listing with this id; on success fills the four text fields and lists the
     * stored images, and both callbacks close the loading dialog.
     */
    private void httpData() {
        addSubscribe(createAdd(ApiJavaService.class).findInfoDetailById(id), new BaseObserver<BianMinListBean.ListBean>(this){

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtils.showToast(mContext,msg);
                ProgressDialogUtils.cancelLoadingDialog();
            }

            @Override
            protected void onSuccess(BianMinListBean.ListBean bean, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                if (bean!=null){
                    titleEt.setText(bean.getTitle());
                    contentEt.setText(bean.getContent());
                    mobileEt.setText(bean.getContact_mobile());
                    maxMoney.setText(bean.getMoney());
                    // Example: an image field "a.jpg,,b.jpg" splits into "a.jpg", "" and "b.jpg";
                    // the empty piece is skipped, leaving Constants.IP4+"a.jpg" and
                    // Constants.IP4+"b.jpg".
                    String[]  imgs = bean.getImage().split(",");
                    // Stored images are added only to an empty list, so an answer arriving after
                    // entries are already present adds none.
                    if (localPath.size()==0){
                        for (String item:imgs){
                            // An empty image field holds no name to show.
                            if (item.isEmpty()) {
                                continue;
                            }
                            //获取拼接图片
                            localPath.add(Constants.IP4+item);
                        }
                    }
                    //刷新适配器
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    @OnClick({R.id.iv_image, R.id.img_select,  R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                PictureSelectorUtils.getPic(mContext, null, 3, 2, 1, 1);
                break;
            case R.id.img_select:
                // Each branch asks the gallery for the free slots: with one image shown select(2),
                // with two shown select(1). ConstructionTeamDataAdapter.tips is tested first in
                // each branch, so its value can choose a smaller count than the list size alone
                // would.
                if (localPath.size() >= 3) {
                    Toast.makeText(ReflectionUtils.getActivity(), "最多选择3张", Toast.LENGTH_SHORT).show();
                } else if (3 - ConstructionTeamDataAdapter.tips == 1 || localPath.size() == 2) {
                    select(1);
                } else if (3 - ConstructionTeamDataAdapter.tips == 2 || localPath.size() == 1) {
                    select(2);
                } else if (localPath.size() == 0) {
                    select(3);
                }
                break;
            case R.id.submit_tv:
                // The trimmed values go into fields because the submit step in httpUpload reads
                // them after the uploads answer.
                money = maxMoney.getText().toString().trim();
                mobile = mobileEt.getText().toString().trim();
                title = titleEt.getText().toString().trim();
                content = contentEt.getText().toString().trim();
                // Fields are checked in this order and the first failure shows its toast and
                // stops; at least one image must be listed before anything is uploaded.
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast(mContext, "请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(mContext, "请输入联系人手机号");
                    return;
                }
                if (!StringUtils.isPhoneNumberValid(mobile)) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.phoneNum_error));
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast(mContext, "请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(mContext, "请输入内容");
                    return;
                }
                if (localPath.size() == 0) {
                    ToastUtils.showToast(mContext, "请上传图片");
                    return;
                }

                httpUpload();
                break;
        }
    }

    //上传图片
    private void httpUpload() {
        // Each submit starts afresh: the new images are the shown entries without the
        // Constants.IP4 prefix, so picks replaced or deleted since are not sent, and no names from
        // an earlier submit are kept.
        bitmapList.clear();
        for (String item : localPath) {
            if (!item.contains(Constants.IP4)) {
                bitmapList.add(BitmapFactory.decodeFile(item));
            }
        }
        backlist.clear();
        ImgAdd = null;
        imgName = null;
        // The dialog shown here is closed by the callbacks in httpsubmit, or by a failed upload.
        ProgressDialogUtils.createLoadingDialog(this);
        // The submit runs once, on the main thread: when the last upload has answered, or at once
        // without new images.
        Runnable submit = new Runnable() {
            @Override
            public void run() {
                // With no new images imgName stays null, and httpsubmit sends only the stored
                // names.
                if (bitmapList.size() == 0) {
                    httpsubmit(money, mobile, title, content, imgName);
                } else {
                    // Example: backlist ["x.jpg","y.jpg"] builds "null,x.jpg,y.jpg", and
                    // substring(5) leaves "x.jpg,y.jpg".
                    for (int i = 0; i < backlist.size(); i++) {
                        ImgAdd = ImgAdd + "," + backlist.get(i);
                    }
                    // ImgAdd starts as null, so the leading "null," is cut off
                    imgName = ImgAdd.substring(5);
                    httpsubmit(money, mobile, title, content, imgName);
                }
            }
        };
        // Each upload gets its own map holding its image's Base64 under the key "imgUrl". Each
        // returned name is appended to backlist in arrival order.
        for (int i = 0; i < bitmapList.size(); i++) {
            Map<String, String> imgMap = new HashMap<>();
            imgMap.put("imgUrl", StringUtils.bitmapToBase64(bitmapList.get(i)));
            addSubscribe(createAdd(ApiJavaService.class).upLoadImage(imgMap), new BaseObserver<String>(this) {
                // A failed upload closes the dialog and shows the message; backlist then can never
                // reach bitmapList's size, so the submit step does not run.
                @Override
                protected void onFail(int errorCode, String msg) {
                    ProgressDialogUtils.cancelLoadingDialog();
                    ToastUtils.showToast(mContext, msg);
                }

                @Override
                protected void onSuccess(String bean, String msg) {
                    backlist.add(bean);
                    // Compares with the count decoded at the start, so the step fires once, on the
                    // last successful answer.
                    if (backlist.size() == bitmapList.size()) {
                        submit.run();
                    }
                }
            });
        }
        // With nothing to upload no callback would ever run the submit step, so it runs here
        // directly.
        if (bitmapList.size() == 0) {
            submit.run();
        }
    }

    /**
     * Sends the edited listing as a string map and finishes the activity on success. imageUrl
     * joins the new names first, then the stored names with Constants.IP4 removed: imgName
     * "x.jpg,y.jpg" plus one stored entry Constants.IP4+"a.jpg" gives "x.jpg,y.jpg,a.jpg".
     */
    private void httpsubmit(String money, String mobile, String title, String content, String imgName) {
        Map<String, String> map = new HashMap<>();
        //id
        map.put("id",String.valueOf(id));
        map.put("money",money);
        map.put("contact_mobile",mobile);
        map.put("title",title);
        map.put("content",content);
        List<String> temp = new ArrayList<String>();
        // A blank imgName, as when nothing new was uploaded, adds nothing, so the join starts with
        // no empty piece.
        if (!StringUtils.isBlank(imgName)) {
            temp.add(imgName);

        }
        for (String item:localPath){
            if (item.contains(Constants.IP4)){
                temp.add(item.replace(Constants.IP4,""));
            }
        }
        map.put("imageUrl",StringUtils.join(temp.toArray(),","));
        addSubscribe(createAdd(ApiJavaService.class).updateInfo(map), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int errorCode, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(String data, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, "修改成功");
                finish();
            }
        });
    }

    /**
     * Opens the gallery for 1 to maxSelectNum compressed images. Request code
     * PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult.
     */
    private void select(int maxSelectNum) {
        PictureSelector.create(ReflectionUtils.getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .previewImage(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves the list as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Old entries are dropped from the end so that adding the picks leaves at most
                    // three: three picks clear the list, two picks cut a list of two or three down
                    // to one, and one pick cuts three to two. Example: three shown and two picked
                    // gives 1 + 2 = 3.
                    if (selectList.size() == 3) {
                        localPath.clear();

                    } else if (selectList.size() == 2) {
                        if (localPath.size() == 3) {
                            // Index 2 is removed before index 1 so the second removal is not
                            // shifted onto another entry.
                            localPath.remove(2);
                            localPath.remove(1);
                        } else if (localPath.size() == 2) {
                            localPath.remove(1);
                        }
                    } else if (selectList.size() == 1) {
                        if (localPath.size() == 3) {
                            localPath.remove(2);
                        }
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        localPath.add(selectList.get(i).getCompressPath());
                        // Each picked image is listed for display and decoded; httpUpload decodes
                        // again the ones still shown at submit.
                        bitmapList.add(BitmapFactory.decodeFile(selectList.get(i).getCompressPath()));
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_buy:
                type = "0";
                break;
            case R.id.rb_sell:
                type = "1";
                break;
        }
    }
}
