/*
 * Shows one insurance product for a company buyer, lets the user set how many people to insure,
 * collects three uploaded images and one uploaded spreadsheet, and then places an order. initView
 * reads item_id from the intent and calls httpData, which fills the product views and the yearly
 * price; the count buttons and the text watcher then recompute the total from that price. Picked
 * images and the spreadsheet come back through onActivityResult, are Base64-encoded and uploaded,
 * and each successful upload stores the server's returned string in its own field. The buy button
 * needs verify() to pass and the product to be loaded; confirming the bottom popup calls
 * updateData, which sends everything and opens SureOrderActivity.
 */
package com.example.paidandemo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.FalvDetailsBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.utils.ProgressDialogUtils;
import com.example.paidandemo.utils.StringUtils;
import com.example.paidandemo.utils.ToastUtils;
import com.example.paidandemo.view.ExitRoomDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoxianCompanyDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_insueance_num)
    TextView tvInsueanceNum;
    @BindView(R.id.tv_insueance_personage_total)
    TextView tvInsueancePersonageTotal;
    @BindView(R.id.iv_legal_person_front)
    ImageView ivLegalPersonFront;
    @BindView(R.id.iv_legal_person_reverse)
    ImageView ivLegalPersonReverse;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.iv_perdonnel_details)
    ImageView ivPerdonnelDetails;
    @BindView(R.id.tv_baoxian_detail_1)
    TextView tvBaoxianDetail1;
    @BindView(R.id.iv_baoxian_detail_2)
    ImageView ivBaoxianDetail2;
    @BindView(R.id.img_company_two)
    ImageView imgCompanyTwo;
    @BindView(R.id.tv_baoxian_detail_2)
    TextView tvBaoxianDetail2;
    @BindView(R.id.tv_mintitle)
    TextView tvMintitle;
    private ImmersionBar mImmersionBar;
    private int Tag=0;
    /**
     * Number of people to insure, starting at 1; the minus button never takes it below 1, and it
     * is sent as people_number.
     */
    private int insueance_num=1;
    /**
     * Yearly price per person from the loaded product; it stays null until httpData succeeds,
     * which is why setMonneyTotal checks for null.
     */
    private Integer oneYearMoney;
    /**
     * Count times yearly price as a decimal string, sent as money and passed on to the next
     * screen; it stays empty until the product loads.
     */
    private String personageTotalMoney="";
    private FalvDetailsBean falvDetailsBean;
    /**
     * This and the next three fields hold the strings returned by the image and file uploads; they
     * stay empty until an upload succeeds, and verify() refuses to order while any is blank.
     */
    private String legal_person_front="";
    private String legal_person_reverse="";
    private String business_license="";
    private String perdonnel_details="";
    /**
     * Order id returned by addInsuranceInformation, forwarded to SureOrderActivity.
     */
    private String id="";
    private ExitRoomDialog mExitRoomDialog;
    /**
     * Product id from the "item_id" extra, 0 if absent, passed to findInsureDetail.
     */
    private int item_id;
    @Override
    public int getLayoutId() {
        return R.layout.activity_baoxian_company_details;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    public void initView() {
        super.initView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // createStatusBarConfig also assigns mImmersionBar itself, so this assignment stores the
        // same builder.
        mImmersionBar = createStatusBarConfig();
        mImmersionBar.init();
        //公告弹框初始化
        mExitRoomDialog = new ExitRoomDialog(mContext,
                R.style.ShareDialogStyle, "确定要下载人员保单模板吗?");
        mExitRoomDialog.setCanceledOnTouchOutside(true);
        // The deny button only closes the dialog; the confirm button's listener is set each time
        // showNoticeDialog runs.
        mExitRoomDialog.mDenyBT.setOnClickListener(v -> mExitRoomDialog.dismiss());
        // Shows the starting count before initListener attaches the watcher, so this setText does
        // not trigger a recalculation.
        tvInsueanceNum.setText(String.valueOf(insueance_num));
        item_id=getIntent().getIntExtra("item_id",0);
        // The request is asynchronous: falvDetailsBean and oneYearMoney stay null until it
        // succeeds.
        httpData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this);
        // Releases the status-bar configuration set up in initView.
        ImmersionBar.destroy(this, null);
    }

    @Override
    public void initData(Bundle saveInstance) {
        super.initData(saveInstance);
    }


    @OnClick({R.id.iv_insurance_num_add,R.id.iv_insurance_num_del,R.id.iv_legal_person_front,R.id.iv_legal_person_reverse,R.id.iv_business_license
    ,R.id.iv_perdonnel_details,R.id.ll_insurace_buy,R.id.ll_tv_insuranceinformation,R.id.ll_team_detail_phone,R.id.ll_team_detail_home
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_insurance_num_add:
                //人员数量
                insueance_num=insueance_num+1;
                tvInsueanceNum.setText(String.valueOf(insueance_num));
                setMonneyTotal();

                break;
            case R.id.iv_insurance_num_del:
                //人员数量
                if(insueance_num==1){
                    ToastUtils.showToast(mContext,"人数不能少于1人");
                }else {
                    insueance_num=insueance_num-1;
                    tvInsueanceNum.setText(String.valueOf(insueance_num));
                }
                setMonneyTotal();

                break;
            case R.id.iv_legal_person_front:
                // One image is picked; the request code (1, 2 or 3) decides in onActivityResult
                // which ImageView and which upload field the result fills.
                select(1,1);
                break;
            case R.id.iv_legal_person_reverse:
                select(1,2);
                break;
            case R.id.iv_business_license:
                select(1,3);
                break;
            case R.id.iv_perdonnel_details:
                // Opens the spreadsheet picker, whose result returns with request code 4.
                selectXls();
                break;
            case R.id.ll_insurace_buy:
                //购买按钮
                // An order also needs the loaded product.
                if(verify() && falvDetailsBean != null){
                    showBottom();
                }
                break;
            case R.id.ll_tv_insuranceinformation:
                showNoticeDialog();
                break;
            case R.id.ll_team_detail_phone:
                // The number comes with the product, so nothing is dialled before it has loaded.
                if (falvDetailsBean != null) {
                    callPhone(falvDetailsBean.getMobile());
                }
                break;
            case R.id.ll_team_detail_home:
                // Finishing afterwards removes this screen from the back stack.
                goToActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {

        // Returns the builder and also keeps it in mImmersionBar.
        return mImmersionBar = ImmersionBar.with(this)
                .statusBarAlpha(0.1f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 0.1f);
    }
    /**
     * Checks the uploads in a fixed order and shows only the first missing one's toast, so the
     * user sees one message per tap; the count and the product are not checked here.
     */
    private Boolean verify() {
        if (StringUtils.isBlank(legal_person_front)) {
            ToastUtils.showToast(this, "请上传法人身份证正面照片！");
            return false;
        } else if (StringUtils.isBlank(legal_person_reverse)) {
            ToastUtils.showToast(this, "请上传法人身份证反面照片！");
            return false;
        } else if (StringUtils.isBlank(business_license)) {
            ToastUtils.showToast(this, "请上传营业执照！");
            return false;
        } else if (StringUtils.isBlank(perdonnel_details)) {
            ToastUtils.showToast(this, "请上传人员信息表格！");
            return false;
        }  else   {
            return true;
        }
    }
    private void initListener(){
        // Every setText on the count view lands here and parses the text back into insueance_num;
        // the shown code only ever sets it from an int, so it always parses.
        tvInsueanceNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, leaving the previous count and total.
                if(tvInsueanceNum.getText().toString().equals("")||tvInsueanceNum.getText().toString()==null){
                }else {
                    insueance_num=Integer.valueOf(tvInsueanceNum.getText().toString());
                    setMonneyTotal();
                }
            }
        });
    }
    private void httpData(){
        // On failure only the loading dialog closes; the views stay blank and falvDetailsBean
        // stays null, so buy and call do nothing.
        addSubscribe(createAdd(ApiJavaService.class).findInsureDetail(item_id), new BaseObserver<FalvDetailsBean>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
            }

            @Override
            protected void onSuccess(FalvDetailsBean data, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                if(data!=null){
                    falvDetailsBean=data;
                    tvBaoxianDetail1.setText(data.getName());
                    tvMintitle.setText(data.getMintitle());
                    tvBaoxianDetail2.setText(data.getIntro());
                    oneYearMoney=data.getOneyear();
                    // With oneyear 200 and a count of 3 this stores "600" and shows "￥600".
                    personageTotalMoney=String.valueOf(insueance_num*oneYearMoney);
                    tvInsueancePersonageTotal.setText("￥"+insueance_num*oneYearMoney);
                    ivBaoxianDetail2.setBackgroundResource(R.mipmap.baoxian_company);
                    // Ids 6, 7 and 8 each choose their own second image; any other id leaves
                    // imgCompanyTwo as laid out.
                    if(data.getId()==6){
                        imgCompanyTwo.setBackgroundResource(R.mipmap.baoxian_kind_2_2);
                    }
                    else if(data.getId()==7){
                        imgCompanyTwo.setBackgroundResource(R.mipmap.baoxian_kind_2_3);
                    }
                    else if(data.getId()==8){
                        imgCompanyTwo.setBackgroundResource(R.mipmap.baoxian_kind_2_4);

                    }


                }
            }
        });
    }
    // 底部弹框
    private void showBottom() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.baoxian_bottom_pop, null);
        final PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not closed by outside touches, so the popup only closes through
        // img_sure.
        popupWindow.setFocusable(false);
        // 点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置popWindow的显示和消失动画
        // 在底部显示
        popupWindow.showAtLocation((View) findViewById(R.id.ll_botoom), Gravity.BOTTOM, 0, 0);
        //设置半透明
        darkenBackground(0.5f);
        ImageView imgSure=root.findViewById(R.id.img_sure);

        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores full brightness and closes the popup before submitting, so a failed
                // order leaves the user on this screen able to press buy again.
                darkenBackground(1.0f);
                popupWindow.dismiss();

                updateData();

            }
        });
    }

    private void setMonneyTotal(){
        // Without the product's yearly price there is no total yet; httpData sets it on load.
        if (oneYearMoney == null) {
            return;
        }
        // Same formula as in httpData, e.g. 4 people at 150 gives "600".
        personageTotalMoney=String.valueOf(insueance_num*oneYearMoney);
        tvInsueancePersonageTotal.setText("￥"+insueance_num*oneYearMoney);
    }

    /**
     * 控制窗口背景亮度
     */
    private void darkenBackground(Float bgAlpha)

    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Changes the window's own alpha; setAttributes must follow for the change to take effect.
        lp.alpha = bgAlpha;


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void showNoticeDialog() {
        mExitRoomDialog.show();
        // Setting the listener on every show replaces the previous one, so only one confirm action
        // is ever attached.
        mExitRoomDialog.mConfirmBT.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://download.example/download/保险人员明细表模板.xlsx?");
            // 创建一个显示意图对象
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            mExitRoomDialog.dismiss();
        });
    }

    public void callPhone(String num) { // 拨打电话
        // 创建一个隐式意图，打开拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialler with the number filled in and places no call by
        // itself.
        intent.setData(Uri.parse("tel:" + num));
        startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, so the fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> images;
            switch (requestCode) {
                case 1: //法人正面照
                    // maxSelectNum is 1, so the loop normally runs once; each image is shown from
                    // its compressed path and also decoded into a Bitmap for upload, and with
                    // several images the last upload to finish would win.
                    images = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {
                        Glide.with(this).load(images.get(i).getCompressPath())
                                .into(ivLegalPersonFront);
                        updateImage(BitmapFactory.decodeFile(images.get(i).getCompressPath()),1);
                    }
                    break;
                case 2: //法人反面照
                    images = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {
                        Glide.with(this).load(images.get(i).getCompressPath())
                                .into(ivLegalPersonReverse);
                        updateImage(BitmapFactory.decodeFile(images.get(i).getCompressPath()),2);
                    }
                    break;
                case 3:
                    images = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {
                        Glide.with(this).load(images.get(i).getCompressPath())
                                .into(ivBusinessLicense);
                        updateImage(BitmapFactory.decodeFile(images.get(i).getCompressPath()),3);
                    }
                    break;

                case 4:
                    // The picker returns its choices under this extra; each chosen file is read as
                    // Base64, and files whose encoding comes back blank are not uploaded.
                    List<EssFile> selectedList = data.getParcelableArrayListExtra("extra_result_selection");
                    if (selectedList != null && selectedList.size() > 0) {

                        for (EssFile f : selectedList) {
                            String fileBase64 = fileToBase64(f.getAbsolutePath()
                            );
                            if (!StringUtils.isBlank(fileBase64)) {
                                upLoadFile(fileBase64);

                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }
  /*
   * 上传图片数据
   * */

    private void updateImage(Bitmap bitmap, int forResult) {
        // Sends the image as Base64 under imgUrl; the string the server returns is stored in the
        // field picked by forResult, so uploads finishing in any order still fill their own
        // fields.
        Map<String, String> map = new HashMap<>();
        map.put("imgUrl", StringUtils.bitmapToBase64(bitmap));
        addSubscribe(createAdd(ApiJavaService.class).upLoadImage(map), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int code, String msg) {
                // On failure the field keeps its old value, so a first failed upload keeps
                // verify() from passing.
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(String data, String msg) {
                //保存上传图片回调的url
                if (forResult == 1) {
                    legal_person_front =data;
                }
                if (forResult == 2) {
                    legal_person_reverse=data;
                }
                if (forResult == 3) {
                    business_license= data;
                }
            }

        });
    }
    /*
     * 上传人员信息文件
     * */
    private void upLoadFile(String fileBase64) {
        // Same pattern as updateImage with the fileUrl key; each success overwrites
        // perdonnel_details, so the last upload to finish is kept.
        Map<String, String> map = new HashMap<>();
        map.put("fileUrl", fileBase64);
        addSubscribe(createAdd(ApiJavaService.class).upLoadFile(map), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(String data, String msg) {
                perdonnel_details=data;
            }

        });



    }
    public void select(int maxnumber, int requestCode) {

        // forResult sends the chosen image back to onActivityResult under the given request code.
        PictureSelector.create(ReflectionUtils.getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxnumber)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .previewImage(false)// 是否可预览图片
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(requestCode);//结果回调onActivityResult code


    }
    public void selectXls() {
        // Restricts the picker to xlsx and xls files and to a single file, returned under request
        // code 4.
        FilePicker.from(mContext)
                .chooseForMimeType()
                .setMaxCount(1)
                .setFileTypes("xlsx","xls")
                .requestCode(4)
                .start();
    }

    /**
     * 将文件转换为base64
     *参数说明
     * filePath : 文件路径
     */
    public static String fileToBase64(String filePath){
        // Reads the whole file into an array sized from file.length and encodes it; any exception
        // is printed and null is returned, and the stream is closed in finally either way.
        String base64 = null;
        InputStream in = null;
        try {
            File file = new File(filePath);
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            in.read(bytes);
            base64 = Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if(in != null){
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    private void updateData() {
        // Every value is sent as a string; falvDetailsBean is non-null here because the buy button
        // only opens the popup once the product has loaded.
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("people_number", String.valueOf(insueance_num));
        map.put("insurance_id", String.valueOf(falvDetailsBean.getId()));
        map.put("legal_person_front", legal_person_front);
        map.put("legal_person_reverse", legal_person_reverse);
        map.put("business_license", business_license);
        map.put("perdonnel_details", perdonnel_details);
        map.put("money", personageTotalMoney);
        addSubscribe(createAdd(ApiJavaService.class).addInsuranceInformation(map), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(String data, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                // The returned string becomes the order id; it goes with the product and the total
                // to SureOrderActivity under order type 2, matching the type sent above, and this
                // screen then finishes.
                id=data;
                startActivity(new Intent(mContext, SureOrderActivity.class)
                        .putExtra("orderType",2)
                        .putExtra("id",id)
                        .putExtra("falvDetailsBean",falvDetailsBean)
                        .putExtra("money",personageTotalMoney)
                );
                finish();
            }
        });
    }



}
