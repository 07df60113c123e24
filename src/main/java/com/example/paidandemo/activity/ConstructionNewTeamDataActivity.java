/*
 * Lets a construction team view and edit its profile: selectUser loads the team from the server
 * and fills the form, and the user may then change skill types (through
 * SkillAndProjectTypeActivity), region (through a three-level picker) and photos (through
 * PictureSelector). On submit, submitImg validates the form, uploads any newly picked photos as
 * Base64, and passes the resulting proof string to updateTeam, which posts the update and closes
 * the screen on success. The fields localPath, selectMap, costList, skill_id, areaID and
 * personDataBean are shared between these steps. updateTeam and submitImg fall back to values in
 * personDataBean, so submitting relies on selectUser having loaded a team first.
 */
package com.example.paidandemo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.paidandemo.R;
import com.example.paidandemo.adapter.ConstructionTeamDataAdapter;
import com.example.paidandemo.adapter.ConstrutionTeamAddressAdapter;
import com.example.paidandemo.adapter.ConstrutionTeamCostAdapter;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.AreaBean;
import com.example.paidandemo.bean.CityBean;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.bean.ProvinceBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.utils.CitySelectUtils;
import com.example.paidandemo.utils.ProgressDialogUtils;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.SoftInputUtils;
import com.example.paidandemo.utils.StringUtils;
import com.example.paidandemo.utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 施工队-修改小队资料
 */
public class ConstructionNewTeamDataActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_team_intro)
    TextView tvTeamIntro;
    @BindView(R.id.rb_ture)
    RadioButton rbTure;
    @BindView(R.id.rb_false)
    RadioButton rbFalse;
    @BindView(R.id.rb_ba)
    RadioButton rbBa;
    @BindView(R.id.rb_wu)
    RadioButton rbWu;
    @BindView(R.id.rb_yibai)
    RadioButton rbYibai;
    @BindView(R.id.member_num_et)
    EditText memberNumEt;
    @BindView(R.id.tv_skill_type)
    TextView tvSkillType;
    @BindView(R.id.tv_skill_area)
    TextView tvSkillArea;
    @BindView(R.id.tv_settlement_method)
    TextView tvSettlementMethod;
    @BindView(R.id.img_sub)
    ImageView imgSub;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radio_bili)
    RadioGroup radioBili;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_project_des)
    LinearLayout llProjectDes;

    /**
     * Holds every photo shown in rvTeam. After loading, these are server paths prefixed with
     * Constants.IP4; after a gallery pick, they are local compressed file paths. Its size drives
     * the photo limit in onViewClicked and the photo check in submitImg.
     */
    private List<String> localPath;//存放选中图片
    //省信息
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    //市信息
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    //区信息
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();
    private ConstructionTeamDataAdapter adapter;
    private List<LocalMedia> selectList;

    private ConstrutionTeamAddressAdapter construtionTeamAddressAdapter;
    /**
     * The same list instance is given to construtionTeamCostAdapter and sent to the skill picker,
     * so it is cleared and refilled in place rather than replaced. It stays empty until a skill
     * result arrives, and updateTeam then falls back to the loaded team's cost.
     */
    private List<PersonDataBean.TeamBean.CostBean> costList=new ArrayList<>();//存放所选的内容
    private List<PersonDataBean.TeamBean.DistrictIdsTextBean> addressList=new ArrayList<>();//存放地址
    private ConstrutionTeamCostAdapter construtionTeamCostAdapter;
    /**
     * Comma-joined category ids. selectUser fills it from the loaded team, and the skill picker
     * result overwrites it.
     */
    private String skill_id = "";//技能类型id
    private String cost = "";//分类费用
    private String provinceID = ""; //获得省id
    private String cityID = ""; //获得市id
    /**
     * Empty until a region is chosen in the picker. updateTeam treats empty as "keep the loaded
     * team's first district".
     */
    private String areaID = "";
    private String city="";
    private String settlement="";
    private String intro="";
    private String address_position;

    /**
     * The last team profile returned by selectUser. It stays null until that request succeeds.
     */
    private PersonDataBean personDataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler of this activity to its views.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_construction_new_team_data;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("施工队资料");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        localPath = new ArrayList<>();//存放图片
        // Starts the profile request, which fills the form and localPath asynchronously. It also
        // stores the intro under "intro", which onResume reads back.
        selectUser();
        initCity();

        //费用列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter keeps a reference to costList, so later in-place changes only need
        // notifyDataSetChanged.
        construtionTeamCostAdapter = new ConstrutionTeamCostAdapter(costList);
        recyclerView.setAdapter(construtionTeamCostAdapter);


    }

    /**
     * The pictures picked in this screen, each one's Base64 under its path; empty until a picture
     * is picked.
     */
    final Map<String, String> selectMap = new HashMap<>();

    @OnClick({R.id.img_sub, R.id.tv_skill_type, R.id.tv_team_intro
            , R.id.submit_tv
            , R.id.tv_skill_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sub:
                // Caps the team at three photos. The branches below open the gallery for the
                // remaining room; for example, with two photos shown it allows one more pick, and
                // with none it allows three. A pick replaces localPath entirely rather than adding
                // to it.
                if (localPath.size()>=3){
                    Toast.makeText(ConstructionNewTeamDataActivity.this, "最多选择3张", Toast.LENGTH_SHORT).show();
                }else {
                    if (3-ConstructionTeamDataAdapter.tips==1||localPath.size()==2){
                        select(1);
                    }else {
                        if (3-ConstructionTeamDataAdapter.tips==2||localPath.size()==1){
                            select(2);
                        }else {
                            if (localPath.size()==0){//还没选照片
                                select(3);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_skill_type:
                Intent intent = new Intent(ConstructionNewTeamDataActivity.this, SkillAndProjectTypeActivity.class);
                // costList is an ArrayList, so the cast to Serializable holds; the current cost
                // entries travel to the picker in the extra.
                intent.putExtra("costBean", (Serializable) costList);
                intent.putExtra("tag", "select");
                // Request code 3 is matched in onActivityResult to read the skill ids, names,
                // units and costs.
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_team_intro:
                startActivity(new Intent(ConstructionNewTeamDataActivity.this, TeamIntroActivity.class));
                break;
            case R.id.submit_tv:
                submitImg();
                break;
            case R.id.tv_skill_area:
                // Hides the soft keyboard before showing the region picker dialog, which initCity
                // has already prepared.
                SoftInputUtils.hideSoftInput(mContext);
                citySelectUtils.showDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // A new list is created here, so a fresh ConstructionTeamDataAdapter is built
                    // below instead of notifying the old one. selectMap is cleared so it only
                    // holds this pick's images.
                    localPath = new ArrayList<>();//存放图片
                    selectMap.clear();
                    //获取图片
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // The compressed path is both shown and encoded. It exists because select
                        // enables compression.
                        localPath.add(selectList.get(i).getCompressPath());
                        //图片转为Base64
                        Bitmap bm = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                        selectMap.put(selectList.get(i).getCompressPath(), StringUtils.bitmapToBase64(bm));
                    }

                    adapter = new ConstructionTeamDataAdapter(ConstructionNewTeamDataActivity.this, localPath,imgSub);
                    rvTeam.setLayoutManager(new LinearLayoutManager(ConstructionNewTeamDataActivity.this, RecyclerView.HORIZONTAL, false));
                    rvTeam.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        // This runs whenever a result carries data, independent of resultCode, so a returned skill
        // selection is applied even without RESULT_OK.
        if (data != null) {
            switch (requestCode) {
                case 3://requestCode=3代表选择技能
                    Bundle bundle = data.getExtras();
                    skill_id = bundle.getString("ids");
                    names = bundle.getString("names");
                    units = bundle.getString("units");
                    cost = bundle.getString("cost");
                    tvSkillType.setText(names);
                    costList.clear();
                    construtionTeamCostAdapter.notifyDataSetChanged();

                    // The four strings are parallel comma lists read by the same index, so names,
                    // units and cost must each have at least as many entries as ids. For example,
                    // ids "4,7", names "A,B", units "m,m" and cost "10,20" give two CostBean
                    // entries: (4, A, m, 10) and (7, B, m, 20).
                    String[] idStrs=skill_id.split(",");
                    String[] nameStrs=names.split(",");
                    String[] unitStrs=units.split(",");
                    String[] costStrs=cost.split(",");
                    for (int i=0;i<idStrs.length;i++){
                        PersonDataBean.TeamBean teamBean=new PersonDataBean.TeamBean();
                        // CostBean is an inner class of TeamBean, so a throwaway TeamBean is
                        // created only to construct each entry.
                        PersonDataBean.TeamBean.CostBean cost= teamBean.new CostBean();

                        cost.setCategory_id(idStrs[i]);
                        cost.setCategory_name(nameStrs[i]);
                        cost.setUnit(unitStrs[i]);
                        cost.setCost(costStrs[i]);
                        costList.add(cost);
                    }
                    construtionTeamCostAdapter.notifyDataSetChanged();
                    break;
            }
        }


    }

    /**
     * The last skill names and units returned by the picker. They are only read in
     * onActivityResult.
     */
    private String units, names;

    /**
     * 选中图片
     *
     * @param maxNum 最多选中图片数
     */
    public void select(int maxNum) {
        // Opens the gallery for images with up to maxNum picks and at least one. Compression must
        // stay on, because onActivityResult reads getCompressPath for both display and Base64
        // encoding. The result returns under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(ConstructionNewTeamDataActivity.this)
                .openGallery(PictureMimeType.ofImage())//PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio()
                .maxSelectNum(maxNum) // 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .previewImage(false)// 是否可预览图片 true or false
                .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.SINGLE-单选;PictureConfig.MULTIPLE-多选
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .rotateEnabled(false).forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private CitySelectUtils citySelectUtils;

    private void initCity() {
        // The three lists passed in are the same ones the selection listener indexes. Province,
        // city and area lists must therefore line up by position.
        citySelectUtils = new CitySelectUtils(mContext, options1Items, options2Items, options3Items);
        citySelectUtils.CityData();

        citySelectUtils.pvOptions.setSelectOptions(0, 0, 0);
        citySelectUtils.pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The shown text is province, city and area picker text run together without
                // separators. The ids of all three levels and the city name are kept in fields,
                // and only areaID is sent by updateTeam.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                city = options2Items.get(options1).get(options2).getName();
                provinceID = options1Items.get(options1).getId();
                cityID = options2Items.get(options1).get(options2).getId();
                areaID = options3Items.get(options1).get(options2).get(options3).getId();
                tvSkillArea.setText(tx);
            }
        });

    }

    private void selectUser() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from SPUtils under "uid". An empty string is sent when none is stored.
        map.put("id", (String) SPUtils.get(mContext, "uid", ""));
        Log.e("id", (String) SPUtils.get(mContext, "uid", ""));
        addSubscribe(createAdd(ApiJavaService.class).findMyUserByUserId(map), new BaseObserver<PersonDataBean>() {
            @Override
            protected void onSuccess(PersonDataBean baseBean, String msg) {
                personDataBean=baseBean;
                // A profile without a team leaves the form unfilled and skill_id and localPath
                // unchanged.
                if (baseBean.getTeam() != null) {
                    memberNumEt.setText(String.valueOf(baseBean.getTeam().getTeam_member_count()));
                    tvTeamIntro.setText(baseBean.getTeam().getIntro());
                    SPUtils.put(ConstructionNewTeamDataActivity.this, "intro", baseBean.getTeam().getIntro());
                    tvSkillType.setText(baseBean.getTeam().getCategory_ids_text());
                    // Only the first district is shown, so this expects at least one entry.
                    // updateTeam reuses the same first entry.
                    tvSkillArea.setText(baseBean.getTeam().getDistrict_ids_text().get(0).getFull_name());
                    if (baseBean.getTeam().getIs_buy() == 1) {
                        rbTure.setChecked(true);
                    } else {
                        rbFalse.setChecked(true);
                    }
                    // Maps settle_type to a radio button: 50 or 60 checks rbWu, 80 checks rbBa,
                    // 100 checks rbYibai, and any other value unchecks all three.
                    if (baseBean.getTeam().getSettle_type() == 50 || baseBean.getTeam().getSettle_type() == 60) {
                        rbWu.setChecked(true);
                    } else if (baseBean.getTeam().getSettle_type() == 80) {
                        rbBa.setChecked(true);
                    } else if (baseBean.getTeam().getSettle_type() == 100) {
                        rbYibai.setChecked(true);
                    } else {
                        rbWu.setChecked(false);
                        rbBa.setChecked(false);
                        rbYibai.setChecked(false);
                    }
                    StringBuffer stringBuffer = new StringBuffer();


                    // Joins the ids with a trailing comma and then drops the last character. For
                    // example, ids [3, 9] build "3,9," and then "3,9". With no ids the buffer
                    // stays empty and skill_id keeps its prior value.
                    if (baseBean.getTeam().getCategory_ids() != null) {
                        for (int i = 0; i < baseBean.getTeam().getCategory_ids().size(); i++) {
                            stringBuffer.append(baseBean.getTeam().getCategory_ids().get(i) + ",");
                        }
                    }
                    if (stringBuffer.length() > 0) {
                        skill_id = stringBuffer.substring(0, stringBuffer.length() - 1);
                    }

                    // The server's proof paths, joined with ",", are each prefixed with
                    // Constants.IP4. After a team loads, localPath is therefore non-empty, and the
                    // photo check in submitImg passes without new picks.
                    for (String proof : baseBean.getTeam().getProof().split(",")) {
                        localPath.add(Constants.IP4 + proof);
                    }
                    adapter = new ConstructionTeamDataAdapter(ConstructionNewTeamDataActivity.this, localPath,imgSub);
                    rvTeam.setLayoutManager(new LinearLayoutManager(ConstructionNewTeamDataActivity.this, RecyclerView.HORIZONTAL, false));
                    rvTeam.setAdapter(adapter);

                }
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.show(ConstructionNewTeamDataActivity.this.mContext,msg);
            }
        });
    }

    /**
     * 修改小队资料
     */
    private void updateTeam(String proof) {
        // Builds the update request. Region and cost use the user's new choices when present and
        // otherwise the loaded team's values. The intro is read from the view, not from the intro
        // field.
        Map<String, String> map = new HashMap();
        map.put("uid",(String)SPUtils.get(mContext,"uid",""));
        map.put("category_ids", skill_id);
        if (areaID.equals("")){
            map.put("district_ids", String.valueOf(personDataBean.getTeam().getDistrict_ids_text().get(0).getId()));
        }else {
            map.put("district_ids",areaID);
        }

        if (costList.size()==0){
            // Gson serialises the loaded cost list into the same JSON form as a freshly picked
            // costList.
            map.put("cost",new Gson().toJson(personDataBean.getTeam().getCost()));
        }else {
            map.put("cost",new Gson().toJson(costList));
        }
        map.put("intro",tvTeamIntro.getText().toString());
        map.put("proof",proof);

        // The raw BaseObserver is used because the response body is not read; success only toasts
        // and closes the screen.
        addSubscribe(createAdd(ApiJavaService.class).updateTeam(map), new BaseObserver() {
            @Override
            protected void onSuccess(Object o, String msg) {
                ToastUtils.show(ConstructionNewTeamDataActivity.this.mContext,"修改成功");
                finish();
            }

            @Override
            protected void onFail(int code, String msg) {
                // Failure dismisses any loading dialog and shows the server message, leaving the
                // screen open for another try.
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(ConstructionNewTeamDataActivity.this.mContext, msg);
            }
        });
    }

    private void submitImg() {
        // The checks run in the order skill, region, intro, photos. The first empty one shows its
        // toast and stops the submit.
        if (TextUtils.isEmpty(tvSkillType.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请选择技能类型");
            return;
        }
        if (tvSkillArea.getText().toString().isEmpty()) {
            ToastUtils.showToast(mContext, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(tvTeamIntro.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入小队介绍");
            return;
        }
        if (localPath.size() == 0) {
            ToastUtils.showToast(mContext, "请上传小队照片");
            return;
        }

        // With no new photo picked, the loaded team's stored proof is sent as it is.
        if (selectMap.isEmpty()) {
            updateTeam(personDataBean.getTeam().getProof());
            return;
        }
        // Else each picked image still shown is uploaded first, and once the last has answered
        // their names, joined with ",", become the proof for updateTeam. An upload failure shows
        // its message and does not update.
        List<String> picked = new ArrayList<>(selectMap.keySet());
        // Keeps only picks whose path is still in localPath, so an image that is no longer listed
        // is not uploaded. If none remain, no request is made.
        picked.retainAll(localPath);
        // Filled from the upload callbacks, so names are joined in the order the answers arrive
        // rather than the order of picked.
        List<String> proofs = new ArrayList<>();
        for (String path : picked) {
            Map<String, String> imgMap = new HashMap<>();
            imgMap.put("imgUrl", selectMap.get(path));
            addSubscribe(createAdd(ApiJavaService.class).upLoadImage(imgMap), new BaseObserver() {
                @Override
                protected void onSuccess(Object o, String msg) {
                    // The upload answer is taken through toString as the stored image name.
                    proofs.add(o.toString());
                    // updateTeam fires once, when the count of answers equals the count of
                    // uploads. For example, with two picks the first answer brings the size to 1
                    // and the second to 2, which triggers the update. A failed upload never adds a
                    // name, so the count is not reached.
                    if (proofs.size() == picked.size()) {
                        updateTeam(TextUtils.join(",", proofs));
                    }
                }

                @Override
                protected void onFail(int code, String msg) {
                    ToastUtils.showToast(ConstructionNewTeamDataActivity.this.mContext, msg);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on the first start and on every return to this screen. selectUser stores the
        // loaded intro under "intro" and TeamIntroActivity the edited one, so the shown intro stays.
        tvTeamIntro.setText((CharSequence) SPUtils.get(mContext, "intro", ""));
        // Keeps the field equal to the value just shown in tvTeamIntro.
        intro=(String) SPUtils.get(mContext, "intro", "");
    }

}
