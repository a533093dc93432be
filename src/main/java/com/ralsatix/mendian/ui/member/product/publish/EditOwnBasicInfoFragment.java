/*
 * Fragment for editing a product's basic information: title, store price, in-stock switch, style
 * number, shop tags, and the color and size values whose cross product forms the SKU list.
 * initData reads the hosting PublishOwnProductActivity's mProductItem, fills the views and builds
 * the color, size and SKU adapters; it runs again when a supplier product arrives over EventBus.
 * Adding a color or size fetches property groups from ShopTagManager and shows a wheel picker. On
 * confirm the value is inserted before the trailing "+" tile, and showSku rebuilds the SKU rows,
 * keeping the count and state of rows whose key already existed. save validates the inputs, writes
 * them into mProductItem, serialises every SKU row to JSON and sends the item through
 * ProductManager, announcing the returned id on EventBus.
 */
package com.ralsatix.mendian.ui.member.product.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.suke.widget.SwitchButton;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.EditGoodNoEvent;
import com.ralsatix.mendian.event.MemberProductListEvent;
import com.ralsatix.mendian.event.PublishProductEvent;
import com.ralsatix.mendian.event.ShopTagEvent;
import com.ralsatix.mendian.event.SupplerEvent;
import com.ralsatix.mendian.event.UpDateFragmentEvent;
import com.ralsatix.mendian.manager.ProductManager;
import com.ralsatix.mendian.manager.ShopTagManager;
import com.ralsatix.mendian.model.EditProductItem;
import com.ralsatix.mendian.model.NewSkuData;
import com.ralsatix.mendian.model.PushPdTag;
import com.ralsatix.mendian.model.ShopProductTagBean;
import com.ralsatix.mendian.model.SkuColorOrSize;
import com.ralsatix.mendian.model.withdraw.TagElement;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.text.CityPicker;
import com.ralsatix.mendian.ui.BaseFragment;
import com.ralsatix.mendian.ui.member.product.EditGoodNoActivity;
import com.ralsatix.mendian.ui.member.product.SupplierPaymentActivity;
import com.ralsatix.mendian.ui.member.product.view.ChooseWheelPop;
import com.ralsatix.mendian.ui.member.tagmanager.SetProductTagActivity;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.GsonUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.PushTagUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.TastyToastUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.MyListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Many methods cast getActivity() or getContext() to PublishOwnProductActivity and read its
 * mProductItem, so the fragment must be hosted by that activity, and that item must be set before
 * the view is created.
 */
public class EditOwnBasicInfoFragment extends BaseFragment {

    /**
     * Picker inside the current selectionCityPOP popup; it is replaced each time that popup is
     * built.
     */
    private CityPicker cityPicker;
    public ViewGroup decorView;
    /**
     * mCityPop is the popup built by selectionCityPOP; the keyboard listener moves it or closes it
     * and nulls it.
     */
    private PopupWindow mCityPop, mCityPop2;

    @Bind(R.id.base_product_layout)
    ScrollView mBaseProductLayout;

    @Bind(R.id.instock_switch_button)
    SwitchButton mInstockSwitchButton;

    @Bind(R.id.gridview_tag)
    MyGridView mGridviewTag;

    @Bind(R.id.edittext_goods_title)
    EditText mEdittextGoodsTitle;

    @Bind(R.id.edittext_goods_storeprice)
    EditText mEdittextGoodsStoreprice;

    @Bind(R.id.edittext_goods_color)
    EditText mEdittextGoodsColor;

    @Bind(R.id.edittext_goods_size)
    EditText mEdittextGoodsSize;

    @Bind(R.id.delete_goodNo)
    ImageView deleteGoodNo;

    @Bind(R.id.tagflow_goods_color)
    TagFlowLayout mtagflowGoodsColor;

    @Bind(R.id.tagflow_goods_size)
    TagFlowLayout mtagflowGoodsSize;

    @Bind(R.id.gray_layout)
    View mGrayLayout;

    /**
     * Tags shown in the color and size flows. Each list always ends with a "+" sentinel of id -1,
     * and real values sit before it.
     */
    private List<SkuColorOrSize> mTagColorList, mTagSizeList;
    private TagAdapter<SkuColorOrSize> mColorAdapter, mSizeAdapter;
    private TextView mTextViewSeleted;
    private Button mBtn_addCancel;

    @Bind(R.id.sku_choose_listview)
    MyListView skuChooseListview;

    @Bind(R.id.goodNo_itemImage)
    ImageView goodNoItemImage;

    @Bind(R.id.goodNo_itemName)
    EditText goodNoItemName;

    private ProgressDialog mProgress;
    private ChooseWheelPop mWheelPop;
    /**
     * SKU rows shown by mSkuInfoAdapter. The adapter holds this same list object, and the field
     * becomes null when either colors or sizes are empty.
     */
    List<NewSkuData> showList;
    private List<ShopProductTagBean> mShopProductTags = new ArrayList<>();
    private long categoryId;
    private GridViewAdapter adapter;
    private Long productId;
    /**
     * own as read from the product item; values 1 and 2 change how the style number field behaves,
     * and 2 also governs whether save copies productId into the item.
     */
    private int own;
    private Dialog dialog;
    private InputMethodManager inputMethodManager;
    /**
     * True while the picker sits on the id -1 entry, which makes confirming create a new value on
     * the server instead of using a picked one.
     */
    boolean isCustom = false;
    /**
     * Id to name maps mirroring the real tags in mTagColorList and mTagSizeList; they decide
     * whether a picked or created value is already present.
     */
    private Map<Integer, String> mColorMap = new HashMap<>();
    private Map<Integer, String> mSizeMap = new HashMap<>();
    /**
     * Whether the keyboard was judged visible on the previous layout pass, so mCityPop is closed
     * only on a change from shown to hidden.
     */
    private boolean mIsSoftKeyBoardShowing = false;
    private Long mOld_id;
    private KeyboardOnGlobalChangeListener mKeyboardListener;


    /**
     * Only old_id is stored in the arguments; the product data itself is read later from the
     * hosting activity's mProductItem in initData.
     */
    public static EditOwnBasicInfoFragment newInstance(EditProductItem editProductItem,long old_id) {
        EditOwnBasicInfoFragment fragment = new EditOwnBasicInfoFragment();
        Bundle args = new Bundle();
        args.putLong("old_id",old_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With arguments present, getLong returns 0 for a missing key, so mOld_id stays null
            // only when the fragment has no arguments at all.
            mOld_id = getArguments().getLong("old_id");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_basic_info, container, false);
        ButterKnife.bind(this, rootView);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // initData must run after ButterKnife.bind, because it writes into the bound views and
        // builds the adapters that the listeners below rely on.
        initData();

        mKeyboardListener = new KeyboardOnGlobalChangeListener();
        // The listener sits on the activity's decor view so it sees the visible window area shrink
        // when the keyboard opens; onDestroyView removes it again.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);


        // The color and size text fields are made non-focusable and never raise the keyboard;
        // values there are chosen through the tag flows and pickers instead.
        disableShowInput(mEdittextGoodsColor);
        disableShowInput(mEdittextGoodsSize);
        mEdittextGoodsColor.setFocusable(false);
        mEdittextGoodsColor.setSelection(mEdittextGoodsColor.getText().length());
        mEdittextGoodsSize.setSelection(mEdittextGoodsSize.getText().length());
        mEdittextGoodsSize.setFocusable(false);
        mGridviewTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a click at a position equal to the tag count, one past the last tag, opens
                // SetProductTagActivity with 0 and the current tag list; clicks on real tags do
                // nothing here. The chosen tags come back through the ShopTagEvent handler.
                if (position == adapter.getList().size()) {
                    EditProductItem mProductItem = ((PublishOwnProductActivity) getActivity()).
                            mProductItem;

                    if (position == adapter.getList().size()) {
                        SetProductTagActivity.startActivity(getActivity(), 0,
                                adapter.getList());
                    }
                }
            }
        });


        skuChooseListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as a finger starts dragging the SKU list, so a row's
                // count field loses the keyboard when the user scrolls away.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(skuChooseListview.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        //阴影层点击事件
        mGrayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gray overlay is visible only while the wheel picker is up; tapping it
                // dismisses the picker, whose dismiss listener hides the overlay and clears
                // isPopupWindowShowing.
                if (isPopupWindowShowing) {
                    mWheelPop.dismiss();
                }
            }
        });
        return rootView;
    }

    /**
     * Property groups fetched by fetProductColorAndSize; both pickers read it, and a custom value
     * created on the server is appended into its groups.
     */
    private PushPdTag mpushPdTag;


    /**
     * Shows a bottom action sheet reusing the picture-picker layout with its two buttons
     * relabelled: the first opens EditGoodNoActivity with the current style number, the second
     * opens SupplierPaymentActivity. The window is dimmed to 0.3 alpha while the sheet is up and
     * set back to 1 by each button and by the dismiss listener, which also covers back presses.
     */
    public void showdialog() {
        View localView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_add_picture, null);
        TextView textView = (TextView) localView.findViewById(R.id.tv_type);
        textView.setVisibility(View.VISIBLE);
        TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);
        tv_camera.setText("自定义");
        tv_gallery.setText("供应商同款");
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(localView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                backgroundAlpha(1f);
            }
        });
        // Writing MATCH_PARENT width back to the window makes the sheet span the bottom of the
        // screen instead of keeping the dialog theme's default size.
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(params);
        dialog.show();
        backgroundAlpha(0.3f);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                backgroundAlpha(1f);
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backgroundAlpha(1f);
                EditGoodNoActivity.startEditGoodActivity(getActivity(), goodNoItemName.getText().toString());
            }
        });

        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backgroundAlpha(1f);
                SupplierPaymentActivity.startActivity(getActivity());

            }
        });

    }

    /**
     * Hides the keyboard attached to the window that contains the given view.
     */
    private void closeKey(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Pending picker state: mGroupID is the group id and mGroupSeleted the group's index in
     * mpushPdTag, while colorId and sizeId hold the element id; mColor and mSize are static, so
     * all instances of this fragment share them.
     */
    private int mGroupID;
    private int colorId, sizeId, mGroupSeleted;
    private static String mColor, mSize;

    /**
     * type 1 loads color properties and type 2 size properties; the color and size "+" tiles in
     * initData pass these values. On success only the first PushPdTag of the response is kept in
     * mpushPdTag, and ShowPickerView is called after that assignment because it reads the field.
     * The progress dialog is dismissed on both success and failure.
     */
    public void fetProductColorAndSize(final int type, final View view) {
        closeKey(view);
        mProgress = DialogUtil.getCommonProgressDialog(getActivity(), "加载中...", false);
        mProgress.show();
        switch (type) {
            case 1:
                ShopTagManager.getProduct("color", new RequestListener<String>() {
                    @Override
                    public void onSuccess(String strings) {
                        LogUtils.d("fetProductColorAndSize", strings);
                        List<PushPdTag> pushPdTags = GsonUtils.getObjectList(strings, PushPdTag.class);
                        mpushPdTag = pushPdTags.get(0);
                        ShowPickerView(type, view);
                        mProgress.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mProgress.dismiss();
                    }
                });
                break;
            case 2:
                ShopTagManager.getProduct("size", new RequestListener<String>() {
                    @Override
                    public void onSuccess(String strings) {
                        LogUtils.d("fetProductColorAndSize", strings);
                        List<PushPdTag> pushPdTags = GsonUtils.getObjectList(strings, PushPdTag.class);
                        mpushPdTag = pushPdTags.get(0);
                        ShowPickerView(type, view);
                        mProgress.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mProgress.dismiss();

                    }
                });
                break;
        }
    }

    /**
     * 获取颜色数据
     */

    public List<PushPdTag.GroupsBean> getColor(PushPdTag pushPdTag) {
        // Returns a new list holding the groups of pushPdTag, so adding to or removing from the
        // result leaves pushPdTag's own list unchanged; the group objects themselves are shared.
        List<PushPdTag.GroupsBean> mGroupsBeen = new ArrayList<>();
        mGroupsBeen.addAll(pushPdTag.getGroups());
        return mGroupsBeen;
    }


    /**
     * options2Items receives one inner list of property values per group from getSize, in group
     * order.
     */
    private List<List<PushPdTag.GroupsBean.PropertyValuesBean>> options2Items = new ArrayList<>();
    private List<PushPdTag.GroupsBean> options1Items = new ArrayList<>();

    /**
     * 获取尺寸数据
     */

    public List<List<PushPdTag.GroupsBean.PropertyValuesBean>> getSize(PushPdTag pushPdTag) {
        // Each group's property values are copied into one inner list, each inner list is appended
        // to the options2Items field, and that field itself is returned.
        List<PushPdTag.GroupsBean> groups = pushPdTag.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            ArrayList<PushPdTag.GroupsBean.PropertyValuesBean> CityList = new ArrayList<>();
            for (int c = 0; c < groups.get(i).getPropertyValues().size(); c++) {
                PushPdTag.GroupsBean.PropertyValuesBean propertyValuesBean = groups.get(i).getPropertyValues().get(c);
                CityList.add(propertyValuesBean);
            }
            options2Items.add(CityList);
        }
        return options2Items;
    }

    @SuppressLint("WrongConstant")
    private void ShowPickerView(final int type, final View view) {

        // decorView is the activity's content container, looked up once and cached in the field.
        if (decorView == null) {
            decorView = (ViewGroup) ((Activity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        mWheelPop = new ChooseWheelPop(getActivity());
        mWheelPop.setPushTag(mpushPdTag);
        final View headerView = View.inflate(getActivity(), R.layout.choose_pop_view, null);
        TextView titleView = (TextView) headerView.findViewById(R.id.sele_city_text);
        switch (type) {//设置弹出控件的title
            case 1:
                titleView.setText("请选择颜色");
                break;
            case 2:
                titleView.setText("请选择尺寸");
                break;
        }

        // The singleton first receives mpushPdTag, then the default selection is taken from the
        // first entry of its group id list and the first element of that group.
        PushTagUtils mPushTagUtils = PushTagUtils.getSingleton();

        mPushTagUtils.getColOrSizeSys(mpushPdTag);
        // isCustom starts false here and becomes true only when the wheel lands on an element with
        // id -1, the entry for typing a custom value.
        isCustom = false;
        mGroupID = mPushTagUtils.getGroupId_list().get(0);
        // Seeding mColor and colorId, or mSize and sizeId, means that confirming without moving
        // the wheel adds the first value of the first group.
        switch (type) {
            case 1:
                mColor = mPushTagUtils.getElement(mPushTagUtils.getGroupValueMap(mpushPdTag), mGroupID).get(0);
                colorId = mPushTagUtils.getElementId_list().get(0);
                break;
            case 2:
                mSize = mPushTagUtils.getElement(mPushTagUtils.getGroupValueMap(mpushPdTag), mGroupID).get(0);
                sizeId = mPushTagUtils.getElementId_list().get(0);
                break;
        }
        headerView.findViewById(R.id.btn_addCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWheelPop.dismiss();
                mGrayLayout.setVisibility(View.GONE);

            }
        });
        mWheelPop.setHeaderView(headerView);
        mWheelPop.setAnimationStyle(R.style.AnimBottom);
        mWheelPop.setDividerVisible(true);
        mWheelPop.setCycleDisable(true);
        mWheelPop.setCanceledOnTouchOutside(true);
        mWheelPop.setOffset(2);
        // The dismiss listener hides the overlay and clears the showing flag, keeping the two in
        // step whichever control closed the picker.
        mWheelPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mGrayLayout.setVisibility(View.GONE);
                isPopupWindowShowing = false;
            }
        });
        final EditText custom_edit = (EditText) headerView.findViewById(R.id.custom_edit);
        final TextView Select_Ok = (TextView) headerView.findViewById(R.id.btn_addCust);

        // The value shi and elementid become the pending color or size. groupid and selected are
        // stored in mGroupID and mGroupSeleted, and the latter is the index used to append a
        // custom value into mpushPdTag's groups.
        mWheelPop.setCity(new ChooseWheelPop.testCity() {
            @Override
            public void cityAll(String sexi, String shi,  Integer elementid, int groupid, int selected) {
                LogUtils.d("cityPicker", sexi + shi+"elementid:"+elementid+"groupid"+groupid+"selected"+selected);
                switch (type) {
                    case 1:
                        mColor = shi;
                        colorId = elementid;
                        break;
                    case 2:
                        mSize = shi;
                        sizeId = elementid;
                        break;
                }
                mGroupID = groupid;
                mGroupSeleted=selected;
                // The visibility changes are posted to the edit text's message queue. An element
                // id of -1 swaps the cancel button for the custom-name field and sets isCustom;
                // any other id reverses that.
                custom_edit.post(new Runnable() {
                    @Override
                    public void run() {
                        if (elementid == -1) {
                            custom_edit.setVisibility(View.VISIBLE);
                            headerView.findViewById(R.id.btn_addCancel).setVisibility(View.GONE);
                            if (type == 1) {

                                custom_edit.setHint("请输入自定义颜色名称");
                            } else {

                                custom_edit.setHint("请输入自定义尺寸名称");
                            }
                            isCustom = true;
                        } else {
                            custom_edit.setVisibility(View.GONE);
                            headerView.findViewById(R.id.btn_addCancel).setVisibility(View.VISIBLE);
                            isCustom = false;

                        }
                    }
                });
            }

            @Override
            public void proviceAll(String provice, Integer id) {
                mGroupID = id;
                LogUtils.d("provice", mGroupID + provice);
                switch (type) {
                    case 1:
                        mColor = mPushTagUtils.getElement(mPushTagUtils.getGroupValueMap(mpushPdTag),
                                mGroupID).get(0);
                        colorId = mPushTagUtils.getElementId_list().get(0);
                        break;
                    case 2:
                        mSize = mPushTagUtils.getElement(mPushTagUtils.getGroupValueMap(mpushPdTag), mGroupID).get(0);
                        sizeId = mPushTagUtils.getElementId_list().get(0);
                        break;
                    default:
                        break;
                }
            }
        });

        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In custom mode the typed name is sent to the server under the current group id.
                // The popup is dismissed right after the request is issued, and the tag is added
                // only when the response returns a TagElement; otherwise the pending wheel
                // selection is added at once.
                if (isCustom) {
                    Map<String, String> queryParam = new HashMap<String, String>();
                    queryParam.put("propertyValueGroupId", String.valueOf(mGroupID));
                    queryParam.put("PropertyValue", String.valueOf(custom_edit.getText().toString()));
                    ShopTagManager.addupdate(queryParam, new RequestListener<TagElement>() {
                        @Override
                        public void onSuccess(TagElement tagElement) {
                            if (tagElement != null) {
                                String tagName = tagElement.getPropertyValue();
                                EditProductItem mProductItem = ((PublishOwnProductActivity) getActivity()).mProductItem;

                                switch (type) {
                                    case 1:
                                        colorId = tagElement.getId();
                                        // The id map keeps a value from being added twice. A new
                                        // value is inserted at size() - 1 so the "+" tile stays
                                        // last, for example [red, +] becomes [red, blue, +], and
                                        // then the SKU rows are rebuilt.
                                        if (!mColorMap.containsKey(colorId)) { //避免出现相同的标签
                                            mColorMap.put(colorId, tagName);//将服务器的数据添加到hashmap中
                                            mTagColorList.add(mTagColorList.size() - 1, new SkuColorOrSize(colorId, tagName));

                                            LogUtils.d("mColorList", mTagColorList.size() + "");
                                            mColorAdapter.notifyDataChanged();

                                            // chooseList is taken before showSku because showSku
                                            // clears showList, the same list object the SKU
                                            // adapter holds; this copy is what lets existing rows
                                            // keep their counts and check states.
                                            chooseList = mSkuInfoAdapter.getCheckedList();
                                            showSku();
                                        }
                                        break;
                                    case 2:
                                        sizeId = tagElement.getId();
                                        if (!mSizeMap.containsKey(sizeId)) { //避免出现相同的标签
                                            mSizeMap.put(sizeId, tagName);//将服务器的数据添加到hashmap中
                                            mTagSizeList.add(mTagSizeList.size() - 1, new SkuColorOrSize(sizeId, tagName));
                                            mSizeAdapter.notifyDataChanged();

                                            chooseList = mSkuInfoAdapter.getCheckedList();
                                            showSku();
                                        }
                                        break;
                                    default:
                                        return;
                                }
                                // The created value is also appended to the group at mGroupSeleted
                                // in mpushPdTag, and the updated data is handed back to the wheel
                                // so its data includes the new value.
                                PushPdTag.GroupsBean.PropertyValuesBean bean = new PushPdTag.GroupsBean.PropertyValuesBean(
                                        tagElement.getCreateTime(), tagElement.getId(), 0, tagElement.getPropertyNameId(),
                                        tagElement.getPropertyValue(), tagElement.getPropertyValueGroupId(), tagElement.getStatus(),
                                        tagElement.getStoreId(), tagElement.getSupplierId(), tagElement.getUpdateTime());
                                mpushPdTag.getGroups().get(mGroupSeleted).getPropertyValues().add(bean);
                                PushTagUtils mPushTagUtils2 = PushTagUtils.getSingleton();
                                mWheelPop.setPushTag(mpushPdTag);

                            }
                        }
                        @Override
                        public void onFailed(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
                else{
                    switch (type) {
                        case 1:
                            if (!mColorMap.containsKey(colorId)) { //避免出现相同的标签
                                mColorMap.put(colorId, mColor);//将服务器的数据添加到hashmap中
                                mTagColorList.add(mTagColorList.size() - 1, new SkuColorOrSize(colorId, mColor));

                                LogUtils.d("mColorList", mTagColorList.size() + "");
                                mColorAdapter.notifyDataChanged();
                                chooseList = mSkuInfoAdapter.getCheckedList();
                                showSku();
                            }
                            break;
                        case 2:
                            if (!mSizeMap.containsKey(sizeId)) { //避免出现相同的标签
                                mSizeMap.put(sizeId, mSize);//将服务器的数据添加到hashmap中
                                mTagSizeList.add(mTagSizeList.size() - 1, new SkuColorOrSize(sizeId, mSize));
                                mSizeAdapter.notifyDataChanged();

                                chooseList = mSkuInfoAdapter.getCheckedList();
                                showSku();
                            }
                            break;
                        default:
                            return;
                    }
                }
                // Dismissal fires the listener that hides the gray overlay and clears
                // isPopupWindowShowing.
                mWheelPop.dismiss();
            }
        });

        // The overlay is shown after the popup, and isPopupWindowShowing is set so the overlay's
        // click handler knows it may dismiss the picker.
        mWheelPop.show();
        mGrayLayout.setVisibility(View.VISIBLE);

        isPopupWindowShowing = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditGoodNoEvent event) {
        // A non-blank style number from EditGoodNoActivity replaces the field and sets own 1 on
        // the activity's item; a blank value is ignored.
        if (StringUtils.isNotBlank(event.getEditGoodNo())) {
            goodNoItemName.setText(event.getEditGoodNo());
            ((PublishOwnProductActivity) getActivity()).mProductItem.setOwn(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupplerEvent event) {
        // Runs only when both item number and image URL are non-empty. The product is fetched with
        // type 2 and parsed into a new EditProductItem that replaces the activity's mProductItem.
        // If none existed it is adopted as is; otherwise it takes over the old item's id and
        // UpDateFragmentEvent is posted. In both cases own becomes 2 and initData refills the
        // views from the new item.
        if (!TextUtils.isEmpty(event.getItemNo()) && !TextUtils.isEmpty(event.getImageUrl())) {
            long ownproductId = event.getProductId();
            final ProgressDialog progressDialog = DialogUtil.getCommonProgressDialog(getContext(), "", false);
            progressDialog.show();
            ProductManager.getUpdateOwnProduct(ownproductId, 2, new RequestListener<String>() {
                @Override
                public void onSuccess(String s) {
                    EditProductItem ownEditProductInfo = JSON.parseObject(s, EditProductItem.class);
                    if (((PublishOwnProductActivity) getActivity()).mProductItem==null){
                        ((PublishOwnProductActivity) getActivity()).mProductItem = ownEditProductInfo;
                        ((PublishOwnProductActivity) getActivity()).mProductItem.setOwn(2);
                    }else{

                        ownEditProductInfo.setId(((PublishOwnProductActivity) getActivity()).mProductItem.getId());
                        LogUtils.d("jiude",((PublishOwnProductActivity) getActivity()).mProductItem.getId()+"");
                        ownEditProductInfo.setOwn(2);
                        ((PublishOwnProductActivity) getActivity()).mProductItem = ownEditProductInfo;
                        EventBus.getDefault().post(new UpDateFragmentEvent());
                    }
                    initData();
                    progressDialog.dismiss();
                }

                @Override
                public void onFailed(int i, String s) {
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopTagEvent event) {
        // Only events with what 1001 are handled. tempSet is seeded with the ids already shown,
        // but both branches add the selected tag, so newlist is the selected list in its own
        // order; every entry is marked chosen and the result replaces the grid's list.
        if (event.getWhat() == 1001) {
            List<ShopProductTagBean> getselectedList = event.getSelectedList();
            List<ShopProductTagBean> oldlist = adapter.getList();
            List<ShopProductTagBean> newlist = new ArrayList<>();
            Set<Long> tempSet = new HashSet<Long>();
            for (int i = 0; i < oldlist.size(); i++) {
                tempSet.add(oldlist.get(i).getId());
            }
            int j = 0;
            while (j < getselectedList.size()) {
                if (!tempSet.add(getselectedList.get(j).getId())) {
                    newlist.add(getselectedList.get(j));
                } else {
                    newlist.add(getselectedList.get(j));
                }
                ++j;
            }
            for (int k = 0; k < newlist.size(); k++) {
                newlist.get(k).setChoosed(true);
            }
            adapter.setList(newlist);
        }
    }

    @SuppressLint("WrongConstant")
    private void selectionCityPOP(final int type, View view) {
        if (decorView == null) {
            decorView = (ViewGroup) ((Activity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        InputMethodManager inputMethodManager1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() is dereferenced directly, so some view in the activity must hold focus
        // when this runs.
        inputMethodManager1.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        View cityPopView = LayoutInflater.from(getContext()).inflate(R.layout.select_city_pop_main_layout, null);
        mCityPop = new PopupWindow(cityPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
        mCityPop.setOutsideTouchable(false);
        mCityPop.setBackgroundDrawable(new BitmapDrawable());
        mCityPop.setAnimationStyle(R.style.AnimBottom);
        // The second setSoftInputMode replaces the first, so the popup ends up with
        // SOFT_INPUT_ADJUST_RESIZE.
        mCityPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mCityPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final EditText custom_edit = (EditText) cityPopView.findViewById(R.id.custom_edit);
        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        LogUtils.d("view", mpushPdTag.toString());
        cityPicker.setPusTag(mpushPdTag);
        mTextViewSeleted = (TextView) cityPopView.findViewById(R.id.sele_city_text);
        switch (type) {
            case 1:
                mTextViewSeleted.setText("请选择颜色");
                break;
            case 2:
                mTextViewSeleted.setText("请选择尺寸");
                break;
        }

        mBtn_addCancel = (Button) cityPopView.findViewById(R.id.btn_addCancel);
        PushTagUtils mPushTagUtils = PushTagUtils.getSingleton();
        Integer intgroupID = mPushTagUtils.getGroupId_list().get(0);
        mGroupID = intgroupID;
        switch (type) {
            case 1:
                mColor = mPushTagUtils.getElement(mPushTagUtils.getGroupValueMap(mpushPdTag), mGroupID).get(0);
                colorId = mPushTagUtils.getElementId_list().get(0);
                break;
            case 2:
                // For size the default name comes straight from the singleton's element list, not
                // from the group map lookup used for color.
                mSize = mPushTagUtils.getElement_list().get(0);
                sizeId = mPushTagUtils.getElementId_list().get(0);
                break;
        }
        LogUtils.d("intgroupID", intgroupID + mSize + sizeId);

        final TextView Select_Ok = (TextView) cityPopView.findViewById(R.id.btn_addCust);
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String sexi, String shi,  Integer elementid, int groupid, int selected) {
                LogUtils.d("cityPicker", sexi + shi+"elementid:"+elementid+"groupid"+groupid+"selected"+selected);
                switch (type) {
                    case 1:
                        mColor = shi;
                        colorId = elementid;
                        break;
                    case 2:
                        mSize = shi;
                        sizeId = elementid;
                        break;
                }
                mGroupID = groupid;
                mGroupSeleted=selected;
                custom_edit.post(new Runnable() {
                    @Override
                    public void run() {
                        if (elementid == -1) {
                            custom_edit.setVisibility(View.VISIBLE);
                            mBtn_addCancel.setVisibility(View.GONE);
                            if (type == 1) {
                                custom_edit.setHint("请输入自定义颜色名称");
                            } else {
                                custom_edit.setHint("请输入自定义尺寸名称");
                            }
                            isCustom = true;

                        } else {
                            custom_edit.setVisibility(View.GONE);
                            mBtn_addCancel.setVisibility(View.VISIBLE);
                            Log.d("生产者:我做了", "xxxxxxxxxxxxx");
                            isCustom = false;
                        }
                    }
                });
            }


            @Override
            public void proviceAll(String provice, Integer id) {
                // As in ShowPickerView, moving the group wheel resets the pending value to the
                // first element of that group.
                mGroupID = id;
                LogUtils.d("provice", mGroupID + provice);
                switch (type) {
                    case 1:
                        mColor = mPushTagUtils.getElement(mPushTagUtils.getGroupValueMap(mpushPdTag), mGroupID).get(0);
                        colorId = mPushTagUtils.getElementId_list().get(0);
                        break;
                    case 2:
                        mSize = mPushTagUtils.getElement_list().get(0);
                        sizeId = mPushTagUtils.getElementId_list().get(0);
                        break;
                    default:
                        break;
                }
            }
        });
        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCustom) {
                    Map<String, String> queryParam = new HashMap<>();
                    queryParam.put("propertyValueGroupId", String.valueOf(mGroupID));
                    queryParam.put("PropertyValue", String.valueOf(custom_edit.getText().toString()));
                    ShopTagManager.addupdate(queryParam, new RequestListener<TagElement>() {
                        @Override
                        public void onSuccess(TagElement tagElement) {
                            if (tagElement != null) {
                                String tagName = tagElement.getPropertyValue();
                                EditProductItem mProductItem = ((PublishOwnProductActivity) getActivity()).mProductItem;

                                switch (type) {
                                    case 1:
                                        colorId = tagElement.getId();
                                        if (!mColorMap.containsKey(colorId)) { //避免出现相同的标签
                                            mColorMap.put(colorId, tagName);//将服务器的数据添加到hashmap中
                                            mTagColorList.add(mTagColorList.size() - 1, new SkuColorOrSize(colorId, tagName));

                                            LogUtils.d("mColorList", mTagColorList.size() + "");
                                            mColorAdapter.notifyDataChanged();

                                            chooseList = mSkuInfoAdapter.getCheckedList();
                                            showSku();
                                        }
                                        break;
                                    case 2:
                                        sizeId = tagElement.getId();
                                        if (!mSizeMap.containsKey(sizeId)) { //避免出现相同的标签
                                            mSizeMap.put(sizeId, tagName);//将服务器的数据添加到hashmap中
                                            mTagSizeList.add(mTagSizeList.size() - 1, new SkuColorOrSize(sizeId, tagName));
                                            mSizeAdapter.notifyDataChanged();

                                            chooseList = mSkuInfoAdapter.getCheckedList();
                                            showSku();
                                        }
                                        break;
                                    default:
                                        return;
                                }
                                PushPdTag.GroupsBean.PropertyValuesBean bean = new PushPdTag.GroupsBean.PropertyValuesBean(
                                        tagElement.getCreateTime(), tagElement.getId(), 0, tagElement.getPropertyNameId(),
                                        tagElement.getPropertyValue(), tagElement.getPropertyValueGroupId(), tagElement.getStatus(),
                                        tagElement.getStoreId(), tagElement.getSupplierId(), tagElement.getUpdateTime());
                                // After the server value is appended to its group in mpushPdTag,
                                // the picker's element wheel is reloaded with that group's
                                // elements, found by mapping mGroupSeleted through the singleton's
                                // group id list.
                                mpushPdTag.getGroups().get(mGroupSeleted).getPropertyValues().add(bean);
                                PushTagUtils mPushTagUtils2 = PushTagUtils.getSingleton();
                                cityPicker.cityPicker.setData(mPushTagUtils2.getElement(mPushTagUtils2.getGroupValueMap(mpushPdTag), mPushTagUtils2.getGroupId_list().get(mGroupSeleted)));

                            }
                        }
                        @Override
                        public void onFailed(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }else{
                    switch (type) {
                        case 1:
                            if (!mColorMap.containsKey(colorId)) { //避免出现相同的标签
                                mColorMap.put(colorId, mColor);//将服务器的数据添加到hashmap中
                                mTagColorList.add(mTagColorList.size() - 1, new SkuColorOrSize(colorId, mColor));

                                LogUtils.d("mColorList", mTagColorList.size() + "");
                                mColorAdapter.notifyDataChanged();
                                chooseList = mSkuInfoAdapter.getCheckedList();
                                showSku();
                            }
                            break;
                        case 2:
                            if (!mSizeMap.containsKey(sizeId)) { //避免出现相同的标签
                                mSizeMap.put(sizeId, mSize);//将服务器的数据添加到hashmap中
                                mTagSizeList.add(mTagSizeList.size() - 1, new SkuColorOrSize(sizeId, mSize));
                                mSizeAdapter.notifyDataChanged();

                                chooseList = mSkuInfoAdapter.getCheckedList();
                                showSku();
                            }
                            break;
                        default:
                            return;
                    }
                }
                // The popup closes right after the request is sent or the pending value is added;
                // its dismiss listener sets window alpha back to 1.
                mCityPop.dismiss();
            }
        });

        mBtn_addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCityPop.isShowing()) {
                    mCityPop.dismiss();
                }
            }
        });
        mCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // An ACTION_OUTSIDE touch dismisses the popup and is consumed; any other touch returns
        // false and goes on to the popup's views.
        mCityPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消失
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    //popupWindow消失
                    mCityPop.dismiss();
                    return true;
                }
                return false;

            }
        });
        if (Build.VERSION.SDK_INT < 24 ) {
            mCityPop.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            mCityPop.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
    /**
     * Working lists for showSku: the colors and sizes currently in the tag flows, without the "+"
     * tile.
     */
    List<SkuColorOrSize> chooseColorList = new ArrayList<>();
    List<SkuColorOrSize> chooseSizeList = new ArrayList<>();


    /**
     * Loads the stored SKUs as they are, without building the color by size product, giving each
     * row the key "7:colorId;8:sizeId" that showSku later matches against; color 11 with size 21
     * gives "7:11;8:21". showList is reused when it exists, so the adapter and this fragment share
     * one list.
     */
    public void showEditSku(EditProductItem editProductItem) {
        chooseColorList.clear();
        chooseSizeList.clear();
        if (showList != null) {
            showList.clear();
        } else {
            showList = new ArrayList<>();
        }
        if (editProductItem.getSkuList() != null) {
            List<NewSkuData> skuList = editProductItem.getSkuList();

            for (NewSkuData data : skuList) {
                String key = "7:" + data.getColorId() + ";8:" + data.getSizeId();
                data.setKey(key);
                showList.add(data);
            }
        }

        mSkuInfoAdapter.setData(showList);

    }

    /**
     * Rebuilds the SKU rows as every pairing of the listed colors with the listed sizes. If either
     * side is empty, showList becomes null and the adapter shows no rows. Rows whose key matches
     * one in chooseList take that row's count and status; new pairs start with count 0 and status
     * 0, which the adapter shows as checked.
     */
    private void showSku() {
        chooseColorList.clear();
        chooseSizeList.clear();
        if (showList != null) {
            showList.clear();
        } else {
            showList = new ArrayList<>();
        }
        List<SkuColorOrSize> selectColorlist = new ArrayList<>();
        // size() - 1 skips the "+" sentinel that initData always appends last.
        for (int i = 0; i < mTagColorList.size() - 1; i++) {
            selectColorlist.add(mTagColorList.get(i));
        }
        LogUtils.d("selectColorlist", selectColorlist.size() + "");
        List<SkuColorOrSize> selectSizelist = new ArrayList<>();
        for (int j = 0; j < mTagSizeList.size() - 1; j++) {
            selectSizelist.add(mTagSizeList.get(j));
        }
        LogUtils.d("selectSizelist", selectSizelist.size() + "");
        for (int m = 0; m < selectColorlist.size(); m++) {
            chooseColorList.add(selectColorlist.get(m));
        }
        for (int l = 0; l < selectSizelist.size(); l++) {
            chooseSizeList.add(selectSizelist.get(l));
        }

        if (chooseColorList == null || chooseColorList.size() <= 0 || chooseSizeList == null || chooseSizeList.size() <= 0) {
            showList = null;
        } else {
            for (int k = 0; k < chooseColorList.size(); k++) {
                for (int l = 0; l < chooseSizeList.size(); l++) {
                    // Example: colors red(11) and blue(12) with size S(21) give keys "7:11;8:21"
                    // and "7:12;8:21", two rows in color-major order.
                    String key = "7:" + chooseColorList.get(k).getId() + ";8:" + chooseSizeList.get(l).getId();
                    showList.add(new NewSkuData(0, 0, chooseColorList.get(k).getId(), chooseColorList.get(k).getPropertyValue(), chooseSizeList.get(l).getId(), chooseSizeList.get(l).getPropertyValue(), key));
                }
            }

            if (showList.size() > 0) {
                for (NewSkuData skuData : showList) {
                    LogUtils.d("NewSkuData111", skuData.getKey() + skuData.getStatus());
                }
            }
        }

        // Matching by key carries state over: if the old "7:11;8:21" row had count 5 and status
        // -1, the rebuilt row at that key gets a fresh copy with 5 and -1. The first match ends
        // the inner loop.
        if (showList != null && chooseList != null) {

            for (int n = 0; n < showList.size(); n++) {
                for (int h = 0; h < chooseList.size(); h++) {
                    if (showList.get(n).getKey().equals(chooseList.get(h).getKey())) {
                        NewSkuData skuData = chooseList.get(h);
                        NewSkuData s = new NewSkuData(skuData.getRemainCount(), skuData.getStatus(),
                                skuData.getColorId(), skuData.getColorName(), skuData.getSizeId(),
                                skuData.getSizeName(), skuData.getKey());
                        showList.set(n, s);
                        break;
                    }
                }
            }

                if (showList.size()>0){
                    for(NewSkuData skuData : showList){
                        LogUtils.d("NewSkuData222",skuData.getKey()+skuData.getStatus());
                    }
                }
        }


        mSkuInfoAdapter.setData(showList);
    }

    /**
     * isPopupWindowShowing tracks only the ChooseWheelPop from ShowPickerView, not mCityPop.
     */
    private boolean isPopupWindowShowing = false;
    private ChooseWheelPop mChooseWheelPop;

    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window; callers pass 0.3 to dim it behind a sheet
        // and 1 to restore it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    private SkuInfoAdapter mSkuInfoAdapter;
    /**
     * Copy of the SKU rows taken before each rebuild; showSku matches against it by key.
     */
    private List<NewSkuData> chooseList;

    /**
     * Reads the hosting activity's mProductItem, which must be non-null, and rebuilds every
     * adapter from it. It runs from onCreateView and again after SupplerEvent replaces the item,
     * each time creating new tag lists and adapters rather than patching the old ones.
     */
    private void initData() {
        EditProductItem editProductItem = ((PublishOwnProductActivity) getActivity()).mProductItem;

        LogUtils.e("basic", "name = "+editProductItem.getName()+"id"+editProductItem.getId()+"productid"+editProductItem.getProductId());

        mEdittextGoodsTitle.setText(editProductItem.getName() == null ? "" : editProductItem.getName());
        mEdittextGoodsStoreprice.setText(editProductItem.getPrice() == null ? "" : editProductItem.getPrice());
        // isStock 1 turns the in-stock switch on; any other value leaves it off.
        mInstockSwitchButton.setChecked(editProductItem.getIsStock() == 1);

        categoryId = editProductItem.getCategoryId();
        // The grid adapter starts on the current mShopProductTags; fetchTagData or a ShopTagEvent
        // later swaps in the real tags.
        adapter = new GridViewAdapter(getContext(), mShopProductTags);

        own = editProductItem.getOwn();
        LogUtils.d("own", own + "  productItem.getFirstTimeOnSale()  " + editProductItem.getFirstTimeOnSale());

        if (editProductItem.getClothesNumber() != null) {

            goodNoItemName.setText(editProductItem.getClothesNumber());

        }

        // The style number's behavior depends on whether the product has been on sale
        // (firstTimeOnSale above 0) and on own: own 2 disables the field outright, own 1 makes it
        // non-focusable and opens a sheet offering only the custom option, and every other case
        // opens showdialog with both options.
        if (editProductItem.getFirstTimeOnSale() != null && editProductItem.getFirstTimeOnSale() > 0 && own == 2) {
            goodNoItemName.setEnabled(false);
        } else if (editProductItem.getFirstTimeOnSale() != null && editProductItem.getFirstTimeOnSale() > 0 && own == 1) {
            goodNoItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View localView = LayoutInflater.from(getContext()).inflate(
                            R.layout.dialog_add_picture, null);
                    TextView textView = (TextView) localView.findViewById(R.id.tv_type);
                    textView.setVisibility(View.VISIBLE);
                    TextView tv_camera = (TextView) localView.findViewById(R.id.tv_camera);
                    TextView tv_gallery = (TextView) localView.findViewById(R.id.tv_gallery);
                    TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);
                    tv_camera.setText("自定义");
                    tv_gallery.setText("供应商同款");
                    // Unlike showdialog, the supplier option is hidden here, so the sheet only
                    // leads to a custom style number.
                    tv_gallery.setVisibility(View.GONE);
                    dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
                    dialog.setContentView(localView);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    final Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            backgroundAlpha(1f);
                        }
                    });
                    final WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    //将属性设置给窗体
                    window.setAttributes(params);
                    dialog.show();
                    backgroundAlpha(0.3f);

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            backgroundAlpha(1f);
                        }
                    });

                    tv_camera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            backgroundAlpha(1f);
                            EditGoodNoActivity.startEditGoodActivity(getActivity(), goodNoItemName.getText().toString());

                        }
                    });
                }
            });
            goodNoItemName.setFocusable(false);
        } else {
            goodNoItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showdialog();
                }
            });
        }

        mGridviewTag.setAdapter(adapter);

        // Tags are loaded only when the item has an id; otherwise the grid stays on its starting
        // list.
        if (editProductItem.getId() != null) {
            fetchTagData(editProductItem);
        }

        mEdittextGoodsStoreprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: "12.345" has 3 digits after the dot at index 2, so
                // it becomes subSequence(0, 5), "12.34". setText re-enters this watcher with the
                // shortened text, and the checks below continue on the shortened s.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEdittextGoodsStoreprice.setText(s);
                        mEdittextGoodsStoreprice.setSelection(s.length());
                    }
                }
                String trim = s.toString().trim();
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (trim.substring(0).equals(".")) {
                    s = "0" + s;
                    mEdittextGoodsStoreprice.setText(s);
                    mEdittextGoodsStoreprice.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0" and the
                // watcher returns there.
                if (s.toString().startsWith("0")
                        && trim.length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEdittextGoodsStoreprice.setText(
                                s.subSequence(0, 1));
                        mEdittextGoodsStoreprice.setSelection(1);
                        return;
                    }
                }
                if (StringUtils.isNotBlank(trim)) {
                    double price = 0;
                    try {
                        // Unparsable text leaves price at 0, so the cap below is skipped.
                        price = Double.parseDouble(trim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Values above 100000 lose the character at index 5: "123456" becomes "12345".
                    // For longer text the tail from index 6 is kept, so "1000001" becomes
                    // "100001", which the re-entered watcher then cuts again to "10000".
                    if (price > 100000) {
                        String str = trim.substring(0, 5); // 最多10万
                        if (trim.length() > 6) {
                            str += trim.substring(6);
                        }
                        mEdittextGoodsStoreprice.setText(str);
                        mEdittextGoodsStoreprice.setSelection(str.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mTagColorList = new ArrayList<>();

        if (editProductItem.getColorIdName() != null) {
            LogUtils.d("colorname", editProductItem.getColorIdName());
            // getColorIdName holds a JSON object mapping id to name. Keys are parsed to Integer,
            // so a non-numeric key throws NumberFormatException. The map is cleared only when this
            // JSON is present.
            Map<String, String> dataColorMap = JSON.parseObject(editProductItem.getColorIdName(), HashMap.class);
            mColorMap.clear();
            for (Map.Entry<String, String> entry : dataColorMap.entrySet()) {
                mColorMap.put(Integer.parseInt(entry.getKey()), entry.getValue());
            }
        }
        // Tag order follows the HashMap's iteration over the ids, not the order in the stored
        // JSON.
        if (mColorMap.size() > 0) {
            for (Map.Entry<Integer, String> colorEntry : mColorMap.entrySet()) {
                mTagColorList.add(new SkuColorOrSize(colorEntry.getKey(), colorEntry.getValue()));
            }
        }
        // Sentinel with id -1 and text "+". It must stay the last element, since the adapter
        // renders the last position as the add tile and every insertion uses size() - 1.
        mTagColorList.add(new SkuColorOrSize(-1, "+"));

        mColorAdapter = new TagAdapter<SkuColorOrSize>(mTagColorList) {
            @Override
            public View getView(FlowLayout parent, final int position, SkuColorOrSize s) {
                // The last position is the add tile; tapping it fetches color properties and then
                // opens the picker.
                if (position == mTagColorList.size() - 1) {
                    LinearLayout addItemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.addtag_linear, parent, false);
                    addItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fetProductColorAndSize(1, view);
                        }
                    });
                    return addItemLayout;
                }
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_mark, parent, false);
                TextView itemColorText = (TextView) inflate.findViewById(R.id.item_goods_item);
                itemColorText.setText(mTagColorList.get(position).getPropertyValue());


                ImageView imagedeleMark = (ImageView) inflate.findViewById(R.id.item_goods_imageDele);

                imagedeleMark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SpannableString spannableString = new SpannableString("确定要删除颜色" + mTagColorList.get(position).getPropertyValue() + "以及相关的SKU吗？");
                        // Index 7 is where the value starts after the seven-character prefix, and
                        // the end is where the suffix begins, so only the color name is drawn red;
                        // for a one-character name the span runs from 7 to 8.
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                                7,
                                spannableString.toString().indexOf("以及相关的SKU吗？"),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The first listener, on the cancel label, only closes the dialog; the
                        // second, on the confirm label, performs the delete.
                        DialogUtil.showAlertDialog3(getContext(), spannableString, "取消", new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, "确定", new DialogUtil.NegativeListener() {
                            @Override
                            public void OnNegativeClick(final Dialog dialog) {
                                dialog.dismiss();
                                // The tag is removed from the list by position and then from the
                                // id map by its id, keeping both in step; the SKU rows are rebuilt
                                // from a fresh copy so surviving rows keep their counts.
                                mColorMap.remove(mTagColorList.remove(position).getId());
                                mColorAdapter.notifyDataChanged();
                                chooseList = mSkuInfoAdapter.getCheckedList();
                                showSku();
                            }
                        });
                    }
                });
                return inflate;
            }
        };
        mtagflowGoodsColor.setAdapter(mColorAdapter);


        mTagSizeList = new ArrayList<>();
        if (editProductItem.getSizeIdName() != null) {
            Map<String, String> dataSizeMap = JSON.parseObject(editProductItem.getSizeIdName(), HashMap.class);
            mSizeMap.clear();
            for (Map.Entry<String, String> entry : dataSizeMap.entrySet()) {
                mSizeMap.put(Integer.parseInt(entry.getKey()), entry.getValue());
            }
        }
        if (mSizeMap.size() > 0) {
            for (Map.Entry<Integer, String> sizeEntry : mSizeMap.entrySet()) {
                mTagSizeList.add(new SkuColorOrSize(sizeEntry.getKey(), sizeEntry.getValue()));
            }
        }
        mTagSizeList.add(new SkuColorOrSize(-1, "+"));

        mSizeAdapter = new TagAdapter<SkuColorOrSize>(mTagSizeList) {
            @Override
            public View getView(FlowLayout parent, final int position, SkuColorOrSize s) {
                // Same layout rules as the color adapter: the last position is the add tile, which
                // loads size properties.
                if (position == mTagSizeList.size() - 1) {
                    LinearLayout addItemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.addtag_linear, parent, false);
                    addItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fetProductColorAndSize(2, view);
                        }
                    });
                    return addItemLayout;
                }
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_mark, parent, false);
                ImageView imagedeleMark = (ImageView) inflate.findViewById(R.id.item_goods_imageDele);
                TextView itemSizeText = (TextView) inflate.findViewById(R.id.item_goods_item);
                itemSizeText.setText(mTagSizeList.get(position).getPropertyValue());

                imagedeleMark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SpannableString spannableString = new SpannableString("确定要删除尺码" + mTagSizeList.get(position).getPropertyValue() + "以及相关的SKU吗？");
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                                7,
                                spannableString.toString().indexOf("以及相关的SKU吗？"),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        DialogUtil.showAlertDialog3(getContext(), spannableString, "取消", new DialogUtil.PositiveListener() {
                            @Override
                            public void OnPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, "确定", new DialogUtil.NegativeListener() {
                            @Override
                            public void OnNegativeClick(final Dialog dialog) {
                                dialog.dismiss();
                                // Mirrors the color delete: list and size map lose the entry
                                // together, then the SKU rows are rebuilt from a copy taken first.
                                mSizeMap.remove(mTagSizeList.remove(position).getId());
                                mSizeAdapter.notifyDataChanged();
                                chooseList = mSkuInfoAdapter.getCheckedList();
                                showSku();
                            }
                        });
                    }
                });
                return inflate;
            }
        };
        mtagflowGoodsSize.setAdapter(mSizeAdapter);
        mSkuInfoAdapter = new SkuInfoAdapter();
        skuChooseListview.setAdapter(mSkuInfoAdapter);
        // The SKU list first shows the stored SKUs; the color by size product is built only once a
        // tag is added or removed.
        showEditSku(editProductItem);

    }

    /**
     * Lists SKU rows with a check box, color, size and an editable remaining count. It holds the
     * very list passed to setData, so edits to counts and check states go straight into those
     * NewSkuData objects and last until showSku clears that list.
     */
    public class SkuInfoAdapter extends BaseAdapter {

        private List<NewSkuData> mList;
        /**
         * Maps row position to item; getView adds every row it draws, and unchecking a row removes
         * its entry.
         */
        private HashMap<Integer, NewSkuData> selectMap = new HashMap<>();

        public void setData(List<NewSkuData> showList) {
            this.mList = showList;
            notifyDataSetChanged();
        }

        public List<NewSkuData> getList() {
            return mList;
        }

        public HashMap<Integer, NewSkuData> getSelectMap() {
            return selectMap;
        }

        public void setSelectMap(HashMap<Integer, NewSkuData> selectMap) {
            this.selectMap = selectMap;
        }

        /**
         * Copies every row, checked or not; callers filter by status themselves, as save does. The
         * copies keep their data when showSku later clears the shared list.
         */
        public List<NewSkuData> getCheckedList() {
            List<NewSkuData> checkedList = new ArrayList<>();
            if (mList != null) {
                for (int i = 0; i < mList.size(); i++) {
                    NewSkuData skuData = mList.get(i);
                    NewSkuData s = new NewSkuData(skuData.getRemainCount(), skuData.getStatus(),
                            skuData.getColorId(), skuData.getColorName(), skuData.getSizeId(), skuData.getSizeName(),
                            skuData.getKey());
                    checkedList.add(s);
                }
            }
            return checkedList;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final SkuViewHolder holder;
            if (view == null) {
                holder = new SkuViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.edit_list_sku_chooseview, null);
                holder.skuRadioBtn = (CheckBox) view.findViewById(R.id.item_sku_radio);
                holder.skuColor = (TextView) view.findViewById(R.id.item_sku_color);
                holder.skuSize = (TextView) view.findViewById(R.id.item_sku_size);
                holder.skuCount = (EditText) view.findViewById(R.id.item_sku_remain_count);
                // The row's position is stored on the count field so the single TextWatcher
                // created per row view updates the right item after the view is recycled for
                // another position.
                holder.skuCount.setTag(i);
                holder.skuCount.addTextChangedListener(new MyTextChangeListener(holder));
                view.setTag(holder);
            } else {
                holder = (SkuViewHolder) view.getTag();
                // The tag is updated before setText below, because setText fires afterTextChanged,
                // which reads this tag to pick the item to write.
                holder.skuCount.setTag(i);
            }
            final NewSkuData skuData = mList.get(i);
            selectMap.put(i, skuData);
            // Status 0 is shown as checked and any other status as unchecked. Clicking writes
            // status on the row's object: checking sets 0 and puts the row in selectMap,
            // unchecking sets -1 and removes it.
            holder.skuRadioBtn.setChecked(skuData.getStatus() == 0);
            holder.skuColor.setText(skuData.getColorName());
            holder.skuSize.setText(skuData.getSizeName());
            holder.skuRadioBtn.setTag(skuData);
            holder.skuCount.setText("" + skuData.getRemainCount());
            holder.skuRadioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CheckBox) view).isChecked()) {
                        skuData.setStatus(0);
                        selectMap.put(i, mList.get(i));
                        LogUtils.d("xxxxx", "read is checked qqqq");
                    } else {
                        LogUtils.d("xxxxx", "read is unchecked");
                        skuData.setStatus(-1);
                        selectMap.remove(i);
                    }
                }
            });

            return view;
        }

        private class MyTextChangeListener implements TextWatcher {

            private SkuViewHolder holder;

            public MyTextChangeListener(SkuViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the count unchanged; any other text is parsed as a long, so
                // non-digit input throws NumberFormatException.
                int position = (int) holder.skuCount.getTag();
                NewSkuData entity = mList.get(position);
                if (!s.toString().equals("")) {
                    entity.setRemainCount(Long.parseLong(s.toString()));
                }

            }
        }

        public class SkuViewHolder {
            CheckBox skuRadioBtn;
            TextView skuColor;
            TextView skuSize;
            EditText skuCount;
        }
    }

    /**
     * Replaces mShopProductTags with the item's tag list; a null list leaves the grid as it is. An
     * item id of "0" clears that list, otherwise every tag is marked chosen and shown. getId is
     * parsed as an int, so a non-numeric id throws.
     */
    private void fetchTagData(EditProductItem editProductItem) {
        if (editProductItem != null) {
            List<ShopProductTagBean> shopProductTags = editProductItem.getShopTagRbList();
            if (shopProductTags != null) {
                mShopProductTags = shopProductTags;
                if (Integer.parseInt(editProductItem.getId()) == 0) {
                    mShopProductTags.clear();
                    adapter.setList(mShopProductTags);
                } else {
                    List<ShopProductTagBean> newlist = new ArrayList<>();
                    for (ShopProductTagBean shopProductTag : shopProductTags) {
                        shopProductTag.setChoosed(true);
                        newlist.add(shopProductTag);
                    }
                    adapter.setList(newlist);
                }
            }
        }
    }

    /**
     * 保存商品
     */
    public void save() {
        // getContext() is cast to PublishOwnProductActivity, so this must be called while attached
        // to that activity.
        EditProductItem item = ((PublishOwnProductActivity) getContext()).mProductItem;
        String name = mEdittextGoodsTitle.getText().toString().trim();
        String moneyStr = mEdittextGoodsStoreprice.getText().toString().trim();
        List<NewSkuData> checkedList = mSkuInfoAdapter.getCheckedList();
        // ischeek stays true only when no row has status 0, meaning nothing is checked; saving
        // then stops with a toast.
        boolean ischeek = true;
        for (NewSkuData newSkuData : checkedList) {
            if (newSkuData.getStatus() == 0) {
                ischeek = false;
            }
        }
        if (ischeek) {
            ToastUtils.show("请选择商品");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // Every row goes into the JSON, unchecked ones with status -1, not only the checked ones.
        for (NewSkuData newSkuData : checkedList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("remainCount", newSkuData.getRemainCount());
                jsonObject.put("status", newSkuData.getStatus());
                jsonObject.put("colorName", newSkuData.getColorName());
                jsonObject.put("colorId", newSkuData.getColorId());
                jsonObject.put("sizeId", newSkuData.getSizeId());
                jsonObject.put("sizeName", newSkuData.getSizeName());
                jsonArray.add(jsonObject);
            }
        String skuJsonArray = JSON.toJSONString(jsonArray);
        LogUtils.d("skuJsonArray", skuJsonArray);

        // Validation runs after the SKU JSON is built, in the order title, price present, price
        // not zero, style number; the first failure shows a toast and returns before anything else
        // is written into item.
        if (StringUtils.isBlank(name)) {
            TastyToastUtils.show("请填写标题", 2);
            return;
        }

        if (StringUtils.isBlank(moneyStr)) {
            TastyToastUtils.show("请填写门店价", 2);
            return;
        }
        // Both "0" and "0.00" parse to 0 and are rejected.
        double md = Double.parseDouble(mEdittextGoodsStoreprice.getText().toString().trim());
        if (md == 0) {
            TastyToastUtils.show("门店价不能为0", 2);
            return;
        }

        if (StringUtils.isBlank(goodNoItemName.getText().toString())) {
            TastyToastUtils.show("请填写商品款号", 2);
            return;
        }


        double money = Double.parseDouble(mEdittextGoodsStoreprice.getText().toString().trim());
        int isStock = mInstockSwitchButton.isChecked() ? 1 : 0;
        item.setSkuJsonArray(skuJsonArray);
        LogUtils.d("own", "item.getOwn():" + item.getOwn());
        // productId is copied into the item only when own is 2 and productId has a value.
        if (own == 2 && productId != null) {
            item.setProductId(productId);
        }
        item.setName(name);
        // The price is written as the parsed double's string, so "12" is sent as "12.0".
        item.setPrice(money + "");
        final String modelNo = goodNoItemName.getText().toString();
        item.setClothesNumber(modelNo);

        item.setIsStock(isStock);//是否现货

        // Any soldOut value other than 1 is normalised to 0.
        if (item.getSoldOut() != 1) {
                 item.setSoldOut(0);
        }

        List<ShopProductTagBean> shopProductTagList = adapter.getList();
        StringBuilder builder = new StringBuilder();
        // Tag ids are joined with commas: ids 3, 5 and 9 give "3,5,9", a single tag gives just its
        // id, and no tags give an empty string.
        if (shopProductTagList.size() != 0) {
            for (int i = 0; i < shopProductTagList.size() - 1; i++) {
                builder.append(shopProductTagList.get(i).getId() + (","));
            }
            builder.append(shopProductTagList.get(shopProductTagList.size() - 1).getId());
        } else {
            builder.append("");
        }
        LogUtils.i("getTagIds", builder.toString());
        item.setTagIds(builder.toString());

        mProgress = DialogUtil.getCommonProgressDialog(getActivity(), "保存到草稿箱...", false);
        mProgress.show();
        // On success the returned id is stored on the activity's item, and PublishProductEvent(0)
        // carrying that id plus MemberProductListEvent(1) are posted; on failure the server
        // message is shown. The progress dialog closes either way.
        ProductManager.saveOwnProduct(item,PublishOwnProductActivity.BASICINFO_STEP, new RequestListener<String>() {
            @Override
            public void onSuccess(String id) {
                ((PublishOwnProductActivity) getActivity()).mProductItem.setId(id);
                PublishProductEvent publishProductEvent = new PublishProductEvent(0);
                publishProductEvent.setId(id);
                EventBus.getDefault().post(publishProductEvent);
                EventBus.getDefault().post(new MemberProductListEvent(1));
                mProgress.dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mProgress.dismiss();
            }
        });

    }


    @Override
    public void onDestroyView() {
        // The listener lives on the activity's decor view, which outlives this fragment's view, so
        // it is removed here before ButterKnife unbinds the fields.
        if (mKeyboardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(mKeyboardListener);
            mKeyboardListener = null;
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice when onStart runs again after onStop;
        // unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Only moves mCityPop when it is already showing; it never opens it.
     */
    private void showKeyboardTopPopupWindow(int x, int y) {
        if (mCityPop != null && mCityPop.isShowing()) {
            /** 已经显示处理逻辑 */
            updateKeyboardTopPopupWindow(x, y);
        }
    }

    /**
     * 关闭popup窗口
     */
    private void closePopupWindow() {
        // mCityPop is nulled after dismissing, so later keyboard changes find no popup until
        // selectionCityPOP builds a new one.
        if (mCityPop != null && mCityPop.isShowing()) {
            mCityPop.dismiss();
            mCityPop = null;
        }
    }

    /**
     * 更新popup窗口
     */
    private void updateKeyboardTopPopupWindow(int x, int y) {
        if (mCityPop != null && mCityPop.isShowing()) {
            // update keeps the popup's current width and height and moves it to x, y.
            mCityPop.update(x, y, mCityPop.getWidth(), mCityPop.getHeight());
            LogUtils.d("mCityPop", mCityPop.getHeight() + "bbbbbbbbbbbb" + mCityPop.getWidth() + "x,y" + x + "            " + y);
        }
    }

    /**
     * Detects the soft keyboard by how much of the screen height lies below the bottom of the
     * window's visible frame.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * 获取屏幕的高度
         */
        private int getScreenHeight() {
            return ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }

        /**
         * 获取屏幕的宽度
         */
        private int getScreenWidth() {
            return ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }

        /**
         * 整个Activity 布局变化的回调方法
         */
        @Override
        public void onGlobalLayout() {
            //获取View可见区域的bottom
            Rect rect = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            //获取屏幕的高度
            int screenHeight = getScreenHeight();
            //计算出键盘的高度
            int keyboardHeight = screenHeight - rect.bottom;
            //记录之前键盘是否在显示
            boolean preShowing = mIsSoftKeyBoardShowing;

            // Threshold of one fifth of the screen: on a 1920 pixel screen with the visible frame
            // ending at 1100, the keyboard height is 820, above 384, so the keyboard counts as
            // shown and mCityPop moves to half the screen width and 820. A height under the
            // threshold right after a shown state closes mCityPop.
            if (Math.abs(keyboardHeight) > screenHeight / 5) {
                //如果之前键盘没有显示，那么这次就要显示
                mIsSoftKeyBoardShowing = true;
                //显示软键盘顶部的PopupWindow
                showKeyboardTopPopupWindow(getScreenWidth() / 2, keyboardHeight);
            } else {
                //如果之前键盘显示了，那么这次就要隐藏
                if (preShowing) {
                    closePopupWindow();
                }
                mIsSoftKeyBoardShowing = false;
            }
        }
    }

    /**
     * On API 10 and below the input type is cleared. Above that, setShowSoftInputOnFocus(false)
     * and then setSoftInputShownOnFocus(false) are tried by reflection, each in its own try so one
     * missing method does not skip the other, and any exception is ignored.
     */
    public void disableShowInput(EditText editText) {
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

}
