/*
 * Runs a three-step wizard for matching projects. Step one picks gender and one of four
 * identities, step two picks an investment range on a wheel, and step three ticks up to five
 * industries in a four-column grid. The chosen industry codes and range become a recommendation
 * request, and the reply switches the screen to a result list, an empty notice or an error panel
 * with retry. The selection flags, the selected count and the two strings built from them are
 * shared by the click handlers, the request method and its retry, so a step's handler must have
 * run before the step that reads its values.
 */
package cn.com.norbelio.m.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.ProCustomizationIndustryAdapter;
import cn.com.norbelio.m.adapter.ProCustomizationRecyclerAdapter;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.WheelView;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.ProCustomizationBean;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ProCustomizationAct extends BaseActivity{

    private Context context;
    private ImageView ivCancel,ivStep1,ivStep2,ivStep3;
    private TextView tvStep1,tvStep2,tvStep3;
    private LinearLayout llStep1,llStep2,llStep3;
    private ImageView ivMale,ivFemale,ivIdentity1,ivIdentity2,ivIdentity3,ivIdentity4;
    private ImageView[]ivIdentites;
    private Button btnGender,btnMoneyLast,btnMoneyNext,btnIndustryLast,btnIndustryNext;
    private WheelView wheelView;
    private RecyclerView rvIndustry,rvList;
    private RelativeLayout rl_pro_customization,rlBottom;
    private NestedScrollView nsv_pro_customization_list;
    private GridLayoutManager glm;
    /**
     * One flag per industry grid position, indexed like industrys; true means that cell is ticked.
     */
    private boolean[] isSelect=new boolean[30];
    //Recycler列表
    private ImageView ivProLast;
    private ProCustomizationRecyclerAdapter listAdapter;
    /**
     * Count of ticked industries. industryFilters recounts it from isSelect after every toggle,
     * and the grid click handler checks it against the limit of five.
     */
    private int industrySelected=0;
    //接口请求数据
    private List<ProCustomizationBean.Customization> datas;
    /**
     * Label taken from the wheel when step two is left; getProCustomizationData maps it to the
     * numeric range code. Until then it stays empty.
     */
    private String selectedAmount="";
    /**
     * Comma-joined industry codes built by industrySelection when the final button is pressed; a
     * retry from the error panel sends this value again.
     */
    private String selectedIndustry="";

    /**
     * Subscriptions from network requests, collected in onDisposable and passed to
     * destroyDisposable when the activity is destroyed.
     */
    private List<Disposable> mDisposableList;
    private LoadingDialogProxy loadingDialogProxy;
    private ProCustomizationIndustryAdapter industryAdapter;
    private LinearLayout ll_pro_customization,llEmpty,llError;
    private Button btnError;
    /**
     * Server codes for the industry cells, in grid order: position i sends industrys[i]. Its 30
     * entries match the length of isSelect.
     */
    private String[]industrys={"2","11","13","3","147","23","211","4","1","16","24","22","21","223","15","196","17","234","7","232","19","230","235","236","233","245","231","308","301","5",};

    private WebService.ProjectService mProjectService;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mViewStatusTitle)
    View mViewStatusTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_customization);
        ButterKnife.bind(this);
        // Colours the status bar and uses mViewStatus as the view that fills the bar area, with
        // dark status icons.
        ImmersionBar.with(this).statusBarColor(R.color.hui).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        mDisposableList = new ArrayList<>();
        mProjectService= RetrofitUtils.getInstance().createService(WebService.ProjectService.class);

        // Sizes the title spacer to exactly the status bar height and paints it white, so the
        // title starts below the bar.
        ViewGroup.LayoutParams lpTitle = mViewStatusTitle.getLayoutParams();
        lpTitle.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpTitle.height = getStatusBarHeight();
        mViewStatusTitle.setLayoutParams(lpTitle);
        mViewStatusTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Stored before initView, because initView builds the layout managers with context.
        context=this;
        loadingDialogProxy =new LoadingDialogProxy(context);
        initView();
        initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing: each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Disposes any requests still pending, so their callbacks do not touch views after the
        // activity is gone.
        destroyDisposable(mDisposableList);
    }


    /**
     * Looks up every view and sets up both RecyclerViews. The industry grid has 4 columns; nested
     * scrolling is turned off on both lists so they scroll with their container rather than by
     * themselves.
     */
    private void initView(){
        rl_pro_customization=findViewById(R.id.rl_pro_customization);
        ivCancel=findViewById(R.id.iv_pro_customization_cancel);
        ivStep1=findViewById(R.id.iv_pro_customization_step1);
        ivStep2=findViewById(R.id.iv_pro_customization_step2);
        ivStep3=findViewById(R.id.iv_pro_customization_step3);
        tvStep1=findViewById(R.id.tv_pro_customization_step1);
        tvStep2=findViewById(R.id.tv_pro_customization_step2);
        tvStep3=findViewById(R.id.tv_pro_customization_step3);
        llStep1=findViewById(R.id.ll_pro_customization_step1);
        llStep2=findViewById(R.id.ll_pro_customization_step2);
        llStep3=findViewById(R.id.ll_pro_customization_step3);
        ivMale=findViewById(R.id.iv_pro_customization_gender_male);
        ivFemale=findViewById(R.id.iv_pro_customization_gender_female);
        ivIdentity1=findViewById(R.id.iv_pro_customization_identity1);
        ivIdentity2=findViewById(R.id.iv_pro_customization_identity2);
        ivIdentity3=findViewById(R.id.iv_pro_customization_identity3);
        ivIdentity4=findViewById(R.id.iv_pro_customization_identity4);
        // Keeps the four identity icons in an array so genderIdentityFilters can clear them in a
        // loop.
        ivIdentites=new ImageView[]{ivIdentity1,ivIdentity2,ivIdentity3,ivIdentity4};
        btnGender=findViewById(R.id.btn_pro_customization_gender_next);
        wheelView=findViewById(R.id.wv_pro_customization);
        btnMoneyLast=findViewById(R.id.btn_pro_customization_money_last);
        btnMoneyNext=findViewById(R.id.btn_pro_customization_money_next);
        rvIndustry=findViewById(R.id.rv_pro_customization_industry);
        glm=new GridLayoutManager(context,4);
        glm.setSmoothScrollbarEnabled(true);
        glm.setAutoMeasureEnabled(true);
        rvIndustry.setLayoutManager(glm);
        rvIndustry.setHasFixedSize(true);
        rvIndustry.setNestedScrollingEnabled(false);
        btnIndustryLast=findViewById(R.id.btn_pro_customization_industry_last);
        btnIndustryNext=findViewById(R.id.btn_pro_customization_industry_next);
        ll_pro_customization=findViewById(R.id.ll_pro_customization);
        ivProLast=findViewById(R.id.iv_title_pro_customization_back);
        nsv_pro_customization_list=findViewById(R.id.nsv_pro_customization_list);
        LinearLayoutManager llm=new LinearLayoutManager(context);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);
        rvList=findViewById(R.id.rv_pro_customization_list);
        rvList.setLayoutManager(llm);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        rlBottom=findViewById(R.id.rl_bottom_custom);
        llEmpty=findViewById(R.id.ll_pro_customization_empty);
        llError=findViewById(R.id.ll_pro_customization_error);
        btnError=findViewById(R.id.btn_pro_customization_error);
    }
    private void initWidget(){
        // Both the cancel icon and the title back arrow close the activity without a request.
        ivCancel.setOnClickListener(v -> finish());

        //男性选择器
        ivMale.setOnClickListener(v -> {
        // Gender choice is shown by the tick image and stored in the tag ("true" when chosen,
        // empty when not). Choosing one sex clears the other, so at most one is marked.
        ivMale.setTag("true");
        ivMale.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_gender_select));
        ivFemale.setImageDrawable(null);
        ivFemale.setTag("");

        });
        //女性选择器
        ivFemale.setOnClickListener(v -> {
            ivFemale.setTag("true");
            ivFemale.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_gender_select));
            ivMale.setImageDrawable(null);
            ivMale.setTag("");
        });

            // Each identity click first clears all four identities and enables the step-one
            // button, then marks only the clicked one, so exactly one identity shows as chosen.
            ivIdentity1.setOnClickListener(v -> {
                genderIdentityFilters();
                ivIdentity1.setTag("true");
                ivIdentity1.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_identity_select));
            });
            ivIdentity2.setOnClickListener(v -> {
                genderIdentityFilters();
                ivIdentity2.setTag("true");
                ivIdentity2.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_identity_select));
            });
            ivIdentity3.setOnClickListener(v -> {
                genderIdentityFilters();
                ivIdentity3.setTag("true");
                ivIdentity3.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_identity_select));
            });
            ivIdentity4.setOnClickListener(v -> {
                genderIdentityFilters();
                ivIdentity4.setTag("true");
                ivIdentity4.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_identity_select));
            });
        // Moves from step one to step two: hides the first panel, marks step one done and step two
        // current. Active step text is red (235,65,61) and inactive text grey (180,180,180).
        btnGender.setOnClickListener(v -> {
            llStep2.setVisibility(View.VISIBLE);
            llStep1.setVisibility(View.GONE);
            ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_yes));
            ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_do));
            tvStep1.setTextColor(Color.rgb(180,180,180));
            tvStep2.setTextColor(Color.rgb(235,65,61));
        });

        // Wheel labels. Their text must match the case labels in getProCustomizationData exactly,
        // or no range code is sent.
        ArrayList<String>list=new ArrayList<>();
        list.add("不限");
        list.add("1万以下");
        list.add("1-10万");
        list.add("10-20万");
        list.add("20-50万");
        list.add("50-100万");
        list.add("100万以上");
        //滚轮选择器
        wheelView.setData(list);

        // Back from step two to step one: step two's icon returns to not-started and step one
        // becomes current again.
        btnMoneyLast.setOnClickListener(v -> {
            llStep1.setVisibility(View.VISIBLE);
            llStep2.setVisibility(View.GONE);
            ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_no));
            ivStep1.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_do));
            tvStep2.setTextColor(Color.rgb(180,180,180));
            tvStep1.setTextColor(Color.rgb(235,65,61));
        });
        btnMoneyNext.setOnClickListener(v -> {
            // Advances only when the wheel has stopped, so getSelectedText reads a settled value.
            // The adapter block below runs whether or not the step advanced.
            if(!wheelView.isScrolling()) {
                selectedAmount = wheelView.getSelectedText();
                llStep3.setVisibility(View.VISIBLE);
                llStep2.setVisibility(View.GONE);
                ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_yes));
                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_do));
                tvStep2.setTextColor(Color.rgb(180, 180, 180));
                tvStep3.setTextColor(Color.rgb(235, 65, 61));
            }
            // The grid adapter and its click handler are created on the first call only. On later
            // calls the else branch clears every selection flag, sets the count to zero and
            // disables the final button, so step three starts with nothing ticked.
            if(industryAdapter==null){
                industryAdapter=new ProCustomizationIndustryAdapter(context);
                rvIndustry.setAdapter(industryAdapter);
                industryAdapter.setOnRecyclerViewItemListener(new ProCustomizationIndustryAdapter.OnRecyclerViewItemListener() {
                    @Override
                    public void onItemClickListener(View v, int position) {
                        // findViewByPosition returns null when the cell is not laid out; the click
                        // is then ignored and no flag changes.
                        View vs=glm.findViewByPosition(position);
                        if(vs!=null){
                            if(!isSelect[position]) {
                                // A new tick is allowed only while fewer than five are ticked. For
                                // example, with five ticked, a sixth click only shows a toast,
                                // while unticking one drops the count to four and allows another.
                                if(industrySelected<5) {
                                    ImageView iv = vs.findViewById(R.id.iv_pro_customization_industry_item);
                                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_identity_select));
                                    isSelect[position]=!isSelect[position];
                                }else{
                                    ToastUtil.show(context, "最多不超过5个行业");
                                }
                            }
                            else{
                                ImageView iv=vs.findViewById(R.id.iv_pro_customization_industry_item);
                                iv.setImageDrawable(null);
                                isSelect[position]=!isSelect[position];
                            }
                            // After each toggle the count is rebuilt from isSelect. With at least
                            // one industry ticked, step three is marked done and the final button
                            // is enabled and styled white; with none it returns to the
                            // current-step icon and a disabled grey button.
                            if(industryFilters(isSelect)){
                                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_yes));
                                btnIndustryNext.setEnabled(true);
                                btnIndustryNext.setBackgroundResource(R.drawable.shape_pro_customization_industry_true);
                                btnIndustryNext.setTextColor(Color.rgb(255,255,255));
                            }else{
                                ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_do));
                                btnIndustryNext.setEnabled(false);
                                btnIndustryNext.setBackgroundResource(R.drawable.shape_pro_customization_gender_false);
                                btnIndustryNext.setTextColor(Color.rgb(180, 180, 180));
                            }
                        }
                    }

                });
            }else{
                industryAdapter.notifyDataSetChanged();
                industrySelected=0;
                btnIndustryNext.setEnabled(false);
                btnIndustryNext.setBackgroundResource(R.drawable.shape_pro_customization_gender_false);
                btnIndustryNext.setTextColor(Color.rgb(180, 180, 180));
                for (int i=0;i<isSelect.length;i++){
                    isSelect[i]=false;
                }
            }
        });
        // Back from step three to step two. The industry flags are kept here and are cleared only
        // the next time step two's next button is pressed.
        btnIndustryLast.setOnClickListener(v -> {
            llStep2.setVisibility(View.VISIBLE);
            llStep3.setVisibility(View.GONE);
            ivStep3.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_no));
            ivStep2.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_customization_step_do));
            tvStep3.setTextColor(Color.rgb(180,180,180));
            tvStep2.setTextColor(Color.rgb(235,65,61));
        });
        // Shows the loading dialog, builds the comma list of ticked codes and sends the request.
        // The button is enabled only while at least one industry is ticked.
        btnIndustryNext.setOnClickListener(v -> {
            loadingDialogProxy.showProgressDialog();
            selectedIndustry=industrySelection(isSelect);
            getProCustomizationData();
        });
        ivProLast.setOnClickListener(v -> finish());
    }
    /**
     * Puts the step-one button in its enabled, red-text state and clears image and tag on all four
     * identity icons. Callers mark the chosen one afterwards.
     */
    private void genderIdentityFilters() {
        btnGender.setBackgroundResource(R.drawable.shape_pro_customization_gender_true);
        btnGender.setTextColor(Color.rgb(235,65,61));
        btnGender.setEnabled(true);
        for (int i=0;i<4;i++){
            ivIdentites[i].setImageDrawable(null);
            ivIdentites[i].setTag("");
        }
    }

    /**
     * Counts the true entries, stores the count in industrySelected and reports whether any exist.
     * For example, flags at 0 and 3 give a count of 2 and return true.
     */
    private boolean industryFilters(boolean[] isSelect){
        industrySelected=0;
        for(boolean item:isSelect){
            if(item){
                industrySelected++;
            }
        }
        return industrySelected > 0;
    }
    /**
     * Joins the codes of ticked positions in grid order and drops the trailing comma. For example,
     * positions 0 and 3 give "2,3," and then "2,3"; with nothing ticked the result is empty.
     */
    private String industrySelection(boolean[] isSelect){
        StringBuilder sb=new StringBuilder();
        for (int i=0;i<isSelect.length;i++){
            if(isSelect[i]){
                sb.append(industrys[i]).append(",");
            }
        }
        if(sb.length()>0) {
            return sb.substring(0,sb.length()-1);
        }else{
            return "";
        }
    }
    private void getProCustomizationData(){
        // Maps the wheel label to its range code, "0" for no limit up to "6" for the top range;
        // for example "10-20万" gives "3". A label that matches no case leaves money empty.
        String money="";
        switch (selectedAmount){
            case "不限":
                money="0";
                break;
            case "1万以下":
                money="1";
                break;
            case "1-10万":
                money="2";
                break;
            case "10-20万":
                money="3";
                break;
            case "20-50万":
                money="4";
                break;
            case "50-100万":
                money="5";
                break;
            case "100万以上":
                money="6";
                break;
        }
        // Only the industry codes and the range code are sent; the gender and identity choices are
        // not part of the request.
        mProjectService.coustomRecommend(selectedIndustry,money)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<ProCustomizationBean>() {
                    @Override
                protected void onSuccess(ProCustomizationBean bean) {
                    // Code 1 with a non-empty list shows the results. Any other code, or an empty
                    // or null list, shows the empty state.
                    if(1==bean.getCode()) {
                        datas = bean.getData();
                        if(null!=datas&&datas.size()>0) {
                            setProCustomizationData();
                        }else{
                            noSuitableProject();
                        }
                    }
                    else{
                        noSuitableProject();
                    }
                }

                @Override
                protected void onHandlerError(Throwable e) {
                    // A failed request shows a toast and the error panel, whose button can send
                    // the same request again.
                    ToastUtil.show(context,"请求网络失败!");
                    setProCustomizationError();
                }

                @Override
                protected void onDisposable(Disposable d) {
                    // Dismisses the loading dialog if it is still showing and records the
                    // subscription, so onDestroy can dispose of it.
                    if(loadingDialogProxy!=null){
                        if(loadingDialogProxy.isShowing()){
                            loadingDialogProxy.dismissProgressDialog();
                        }
                    }
                    mDisposableList.add(d);
                }
            });

    }
    /**
     * Also closes the loading dialog, because this path can be reached while the dialog is still
     * up.
     */
    private void noSuitableProject(){
        if(loadingDialogProxy!=null){
            loadingDialogProxy.dismissProgressDialog();
        }
        ToastUtil.show(context,"没有匹配到适合你的品牌");
        setProCustomizationEmpty();
    }
    /**
     * Switches from the wizard to the result list and bottom bar and hides the empty and error
     * panels. The adapter is built once from datas; later calls only ask it to refresh.
     */
    private void setProCustomizationData(){
        ll_pro_customization.setVisibility(View.VISIBLE);
        if(null==listAdapter){
            listAdapter=new ProCustomizationRecyclerAdapter(context,datas);
            rvList.setAdapter(listAdapter);
        }else{
            listAdapter.notifyDataSetChanged();
        }
        rl_pro_customization.setVisibility(View.GONE);
        rlBottom.setVisibility(View.VISIBLE);
        nsv_pro_customization_list.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
    }
    /**
     * Shows the result container with the empty notice and hides the wizard and the list.
     */
    private void setProCustomizationEmpty(){
        ll_pro_customization.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.VISIBLE);
        rl_pro_customization.setVisibility(View.GONE);
        nsv_pro_customization_list.setVisibility(View.GONE);
    }
    /**
     * Shows the result container with only the error panel visible. The retry listener is set each
     * time this runs and ignores fast repeated taps. Each retry shows the loading dialog and sends
     * the request again with the same industries and range.
     */
    private void setProCustomizationError(){
        ll_pro_customization.setVisibility(View.VISIBLE);
        llError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        rl_pro_customization.setVisibility(View.GONE);
        nsv_pro_customization_list.setVisibility(View.GONE);
        btnError.setOnClickListener(v -> {
            if(!ButtonUtils.isFastDoubleClick(v.getId())){
            loadingDialogProxy.showProgressDialog();
            getProCustomizationData();
        }});
    }
}
