/*
 * Shows one after-sale service ticket, either a return or an exchange, and offers the actions its
 * current state allows. onResume shows a progress dialog and calls showStates. showStates fetches
 * the ticket through getSaleServiceData and stores the ticket, type, status and process result in
 * fields. It then picks one state method by type and status, and finally calls addDetail to fill
 * the texts every state shares. The state methods only toggle and label the bound views, and many
 * helpers read the shared fields instead of parameters. User actions either post to the server and
 * reload by calling onResume, or open the address picker, the payment screen, the logistics screen
 * or the reapply screen.
 */
package com.ralsatix.mendian.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.contants.QiYuKeFuContants;
import com.ralsatix.mendian.model.Address;
import com.ralsatix.mendian.model.ExpressCompany;
import com.ralsatix.mendian.model.SaleServiceInfo;
import com.ralsatix.mendian.model.ServiceTicket;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.net.YjjHttpRequest;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.address.AddressManagerActivity;
import com.ralsatix.mendian.ui.messagecenter.MyConsultUtils;
import com.ralsatix.mendian.ui.pay.PayGateActivity;
import com.ralsatix.mendian.ui.show.PhotoAdapter;
import com.ralsatix.mendian.ui.web.BrowseActivity;
import com.ralsatix.mendian.utils.DateUtils;
import com.ralsatix.mendian.utils.DialogUtil;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ScreenUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.MyGridView;
import com.ralsatix.mendian.widgets.TitleBar;
import com.ralsatix.mendian.widgets.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后服务详情
 */
public class SaleServiceDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that carries the service id into this screen. It is also reused as the key
     * when the id is forwarded to ExpressDetailsActivity and PayGateActivity.
     */
    public static final String SERVICE_ID = "service_id";

    @Bind(R.id.saleservice_titlebar)
    TitleBar headerBar;
    @Bind(R.id.refund_states)
    TextView refund_states;
    @Bind(R.id.refund_money)
    TextView refund_money;
    @Bind(R.id.refund_reality_money)
    TextView refund_reality_money;
    @Bind(R.id.refund_goods_name)
    TextView refund_goods_name;
    @Bind(R.id.refund_goods_sku)
    TextView refund_goods_sku;
    @Bind(R.id.refund_amount)
    TextView refund_amount;
    @Bind(R.id.refund_receipt_state)
    TextView refund_receipt_state;
    @Bind(R.id.refund_reason)
    TextView refund_reason;
    @Bind(R.id.refund_apply_for)
    TextView refund_apply_for;
    /**
     * Grid of the photos attached to the application. addPhotoShow fills it, or hides it when
     * there is nothing it can parse.
     */
    @Bind(R.id.refund_phonto_contair)
    MyGridView refund_phonto_contair;
    @Bind(R.id.refund_logistics_company)
    TextView refund_logistics_company;
    @Bind(R.id.refund_logistics_number)
    TextView refund_logistics_number;
    @Bind(R.id.refund_service_number)
    TextView refund_service_number;
    @Bind(R.id.refund_apply_tiem)
    TextView refund_apply_tiem;
    @Bind(R.id.refund_accept_time)
    TextView refund_accept_time;
    @Bind(R.id.refund_application_time)
    TextView refund_application_time;
    @Bind(R.id.refund_confirm_time)
    TextView refund_confirm_time;
    @Bind(R.id.refund_send_time)
    TextView refund_send_time;
    @Bind(R.id.refund_copy)
    TextView refund_copy;
    @Bind(R.id.refund_apply_again)
    TextView refund_apply_again;
    @Bind(R.id.refund_goods_numbers)
    TextView refund_goods_numbers;
    @Bind(R.id.refund_prompt)
    TextView refund_prompt;
    @Bind(R.id.audit_message)
    TextView auditMsg;
    /**
     * Container holding the express-company spinner and the tracking-number input. Only the two
     * waiting-for-return states make it visible; every other state hides it.
     */
    @Bind(R.id.refund_repress_choose)
    LinearLayout refund_repress_choose;
    /**
     * Spinner whose options arrive asynchronously from initExpressCom. Its selection is copied
     * into company by the item-selected listener.
     */
    @Bind(R.id.ns_choose_company)
    NiceSpinner ns_choose_company;
    /**
     * Tracking number typed by the user. It is trimmed, and must be non-empty before the submit
     * button opens the confirmation dialog.
     */
    @Bind(R.id.refund_et_logistics)
    EditText refund_et_logistics;
    @Bind(R.id.refund_submit_confirm)
    TextView refund_submit_confirm;
    @Bind(R.id.refund_confirm_submit)
    LinearLayout refund_confirm_submit;

    /**
     * Root of the detail content. It stays hidden from onCreate until the first successful load,
     * so a failed or unknown-type load leaves the screen empty.
     */
    @Bind(R.id.refund_rl)
    RelativeLayout refund_rl;
    /**
     * Ticket from the latest load. Most helpers read this field rather than a parameter, so
     * showStates must assign it before any state method or addDetail runs.
     */
    private ServiceTicket serviceTicket;
    /**
     * Express company display names, in the same order as the spinner. The spinner index is used
     * directly as an index into this list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Maps each express company display name to the value sent as buyer_express_com in
     * submitCompany.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Display name of the selected express company. It stays null until the spinner reports a
     * selection, and a click on the submit button is ignored while it is empty.
     */
    private String company;
    /**
     * Tracking number captured when the confirmation dialog is built. submitCompany therefore
     * sends the text the user saw in the dialog, not later edits to the input.
     */
    private String refundNumber;
    private String service_id;
    /**
     * Logistics confirmation dialog built in showLogisticsDialog. The dialog_cancel handler
     * dismisses it, and submitCompany dismisses it on both success and failure, so it must exist
     * before those run.
     */
    private AlertDialog dialog;
    @Bind(R.id.saleservice_ll)
    LinearLayout saleservice_ll;
    @Bind(R.id.refund_reject_explain)
    TextView refund_reject_explain;
    /**
     * Copied from the response on each load. canApplyClick reads it: 0 greys out and disables the
     * reapply button, 1 attaches the click handler, and any other value does neither.
     */
    private int afterSaleFlag;
    @Bind(R.id.refund_order_number)
    TextView refund_order_number;
    @Bind(R.id.refund_help)
    TextView refund_help;
    /**
     * Order item id taken from the ticket only in the two rejected states. It is passed as a
     * string to ApplyAfterSalesActivity when the user reapplies.
     */
    private int orderItemId;
    @Bind(R.id.refund_mode)
    TextView refund_mode;
    @Bind(R.id.refund_number)
    TextView refund_number;
    @Bind(R.id.refund_time)
    TextView refund_time;
    @Bind(R.id.refund_logistics_msg)
    LinearLayout refund_logistics_msg;
    @Bind(R.id.audit_message_ll)
    LinearLayout auditMessageLl;
    @Bind(R.id.receipt_time)
    TextView receiptTime;
    @Bind(R.id.confirm_receipt)
    TextView confirmReceipt;
    @Bind(R.id.refund_confirm_refusal)
    LinearLayout refundConfirmRefusal;
    @Bind(R.id.confirm_refusal)
    TextView confirmRefusal;

    /**
     * Id of the address chosen for the exchange shipment, or null when none is set. The pay button
     * refuses to proceed while it is blank.
     */
    private String mAddressId;
    /**
     * Ticket type from the latest load. 0 is shown with return (退货) labels; 1 runs the exchange
     * flow.
     */
    private int type;
    /**
     * Ticket status from the latest load, used as the switch key in showStates.
     */
    private int refund_state;
    private ProgressDialog mProgress;
    /**
     * Request code for the address picker. onActivityResult accepts results only for this code.
     */
    private static final int SET_DEFAULT_ADDRESS = 111;

    /**
     * Binds the views, reads the service id and hides the content until data arrives. The progress
     * dialog is created here but shown in onResume, so every return to this screen reloads the
     * ticket.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saleservice_detail);
        ButterKnife.bind(this);
        service_id = getIntent().getStringExtra(SERVICE_ID);
        refund_rl.setVisibility(View.GONE);
        headerBar.setTitle("售后服务详情");
        headerBar.setFunctionButton("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consult entry point for the customer-service button. It carries the host and the
                // page title as its source and targets the help group id.
                ConsultSource source = new ConsultSource(HttpConstants.HOST, "售后服务详情", "custom information string");
                source.groupId = QiYuKeFuContants.HELP_GROUP_ID;
                openConsultPage(source);
            }
        });
        refund_copy.setOnClickListener(this);
        refund_help.setOnClickListener(this);
        mProgress = DialogUtil.getCommonProgressDialog(this, "获取详情中...", true);

    }

    /**
     * Parses applyImageUrl as a JSON array of objects and collects each object's "url". For
     * example, [{"url":"a"},{"url":"b"}] yields two 55dp tiles. A blank string, a parse error or
     * an element that is not an object hides the grid. An empty array leaves the grid visible with
     * no adapter.
     */
    private void addPhotoShow(String applyImageUrl) {
        if (StringUtils.isNotBlank(applyImageUrl)) {
            try {
                JSONArray imageJson = JSON.parseArray(applyImageUrl);
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < imageJson.size(); i++) {
                    JSONObject imageObj = (JSONObject) imageJson.get(i);
                    String url = imageObj.getString("url");
                    LogUtils.e("photourl:", url);
                    imageList.add(url);
                }
                // Tile size in pixels, converted from 55dp so it scales with screen density.
                int itemWidth = ScreenUtils.dpToPx(55);
                // The adapter is attached only when at least one url was found.
                if (imageList.size() > 0) {
                    PhotoAdapter photoAdapter = new PhotoAdapter(this, imageList, itemWidth, false);
                    refund_phonto_contair.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                refund_phonto_contair.setVisibility(View.GONE);
            }
        } else {
            refund_phonto_contair.setVisibility(View.GONE);
        }
    }


    /**
     * Reloads on every resume. This includes returning from the address picker, the payment screen
     * and the logistics screen, and the direct onResume calls made after a successful submit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mProgress.show();
        showStates();
    }

    /**
     * Makes hintOrShowAddress apply the default address only on the first load. Later reloads then
     * keep an address chosen in the picker instead of reverting to the default.
     */
    private boolean firstInAddress = true;

    /**
     * Fetches the ticket and renders it. Fields are assigned first because the state methods and
     * addDetail read them. Then exactly one state method runs for the type and status, and
     * addDetail runs last.
     */
    private void showStates() {
        getSaleServiceData(new RequestListener<SaleServiceInfo>() {
            @Override
            public void onSuccess(SaleServiceInfo saleServiceInfo) {
                maddresses = saleServiceInfo.getAddresses();
                serviceTicket = saleServiceInfo.getServiceTicket();
                type = serviceTicket.getType();
                afterSaleFlag = saleServiceInfo.getAfterSaleFlag();
                refund_state = serviceTicket.getStatus();
                processResult = serviceTicket.getProcessResult();
                // Type 0 goes through the return branch. An unmatched status falls to default,
                // which only gets the shared texts from addDetail.
                if (type == 0) {
                    switch (refund_state) {
                        case 0://申请中
                            inReturnFor(serviceTicket);
                            break;
                        case 1:// 驳回
                            applicationIsrejected(saleServiceInfo);
                            break;
                        case 2://等待退货
                            waitingForReturn(serviceTicket);
                            break;
                        // Status 3 carries no label in this code. For returns it shows the buyer's
                        // shipment details through waitingForGoods.
                        case 3:
                            waitingForGoods(serviceTicket);
                            break;
                        case 5://等待确认
                            confirmProcessed(saleServiceInfo);
                            break;
                        case 6://退货完成
                            returnSuccess(saleServiceInfo);
                            break;
                        default:
                            break;
                    }
                } else {
                    // 未知类型时不结束加载，直接返回
                    if (type != 1) {
                        return;
                    }
                    //换货流程
                    switch (refund_state) {
                        case 0://申请中
                            barterIn(serviceTicket);
                            break;
                        case 1:// 驳回
                            barterIsrejected(serviceTicket);
                            break;
                        case 2://等待退货
                            barterWitingReturn(serviceTicket);
                            break;
                        case 3:
                            barterWaitingGoods(serviceTicket);
                            break;
                        case 4:
                            barterWaitingBoot(saleServiceInfo);
                            break;

                        case 5:
                            // processResult 3 selects a different layout for status 5
                            // (barterWaitingSend) and status 6 (barterConfirm). Any other result
                            // uses the refund-style layouts.
                            if (processResult == 3) {
                                barterWaitingSend(saleServiceInfo);
                            } else {
                                barterConfirmProcessed(saleServiceInfo);
                            }
                            break;
                        case 6:
                            if (processResult == 3) {
                                // Set before addDetail runs. When a finance ticket exists,
                                // addDetail then labels refund_time as the completion time from
                                // the seller time instead of the refund time.
                                joinBarterConfirm = true;
                                barterConfirm(saleServiceInfo);
                            } else {
                                barterSuceess(saleServiceInfo);
                            }
                            break;
                        case 7://待收货
                            barterReceipt(saleServiceInfo);
                            break;
                        default:
                            break;
                    }
                }
                // The dialog is dismissed and the content revealed only after the state layout is
                // applied. addDetail runs last, so texts it sets, such as refund_reject_explain
                // for statuses 1 and 2 and refund_accept_time, override the same views set by a
                // state method.
                mProgress.dismiss();
                refund_rl.setVisibility(View.VISIBLE);
                addDetail(saleServiceInfo);
            }

            // On failure the content stays hidden; only a toast and the dismissed progress dialog
            // show.
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show("获取数据失败");
                mProgress.dismiss();
            }
        });
    }

    /**
     * True only after an exchange reached status 6 with processResult 3. addDetail reads it to
     * choose the label and source of refund_time.
     */
    private boolean joinBarterConfirm = false;

    /**
     * Fills the texts every state shares. It does not change visibility except hiding
     * refund_apply_for when the memo is blank, so the state method decides which of these rows are
     * shown.
     */
    private void addDetail(SaleServiceInfo saleServiceInfo) {
        // The type check picks the return or exchange label, and the server-supplied status name
        // follows it.
        refund_states.setText((serviceTicket.getType() == 0 ? "退货状态:  " : "换货状态:  ") + saleServiceInfo.getShowStatusName());
        refund_money.setText("申请退款金额:  ¥ " + serviceTicket.getApplyReturnMoney());
        refund_reality_money.setText("实际退款金额:  " + serviceTicket.getProcessMoney());
        showOrHindPlain(serviceTicket);
        refund_order_number.setText("订单号码:  " + serviceTicket.getOrderNoStr());
        refund_goods_name.setText("商品名称:  " + serviceTicket.getOrderItem().getProduct().getName());
        refund_goods_sku.setText("SKU    ID :  " + serviceTicket.getSkuNo());
        refund_goods_numbers.setText("商品款号:  " + serviceTicket.getOrderItem().getProduct().getClothesNumber());
        refund_amount.setText((serviceTicket.getType() == 0 ? "退货数量： " : "换货数量: ") + serviceTicket.getApplyReturnCount());
        refund_receipt_state.setText("收货状态:  " + (serviceTicket.getApplyReceiveStatus() == 1 ? "已收货" : "未收货"));
        refund_reason.setText((serviceTicket.getType() == 0 ? "退货原因： " : "换货原因: ") + serviceTicket.getApplyReturnReason());
        if (!StringUtils.isBlank(serviceTicket.getApplyReturnMemo())) {
            refund_apply_for.setText("申请说明:  " + serviceTicket.getApplyReturnMemo());
        } else {
            refund_apply_for.setVisibility(View.GONE);
        }
        addPhotoShow(serviceTicket.getApplyImageUrl());
        refund_logistics_company.setText("物流公司:  " + serviceTicket.getBuyerExpressComStr());
        refund_logistics_number.setText("物流单号:  " + serviceTicket.getBuyerExpressNo());
        refund_service_number.setText("服务编号:  " + serviceTicket.getIdStr());
        refund_apply_tiem.setText("申请时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getApplyTime()));
        // Status 1 labels the examine time as the rejection time (驳回时间). The other two branches
        // produce the same acceptance text (受理时间).
        if (serviceTicket.getStatus() == 1) {
            refund_accept_time.setText("驳回时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        } else if (serviceTicket.getStatus() == 2 || serviceTicket.getStatus() == 3) {
            refund_accept_time.setText("受理时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        } else {
            refund_accept_time.setText("受理时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        }
        refund_confirm_time.setText("确认时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        // For an exchange with processResult 3 this row shows the process time as the transaction
        // time. Every other case shows the buyer's shipping time.
        if (processResult == 3 && type == 1) {
            refund_send_time.setText("交易时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getProcessTime()));
        } else {
            refund_send_time.setText("发货时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getBuyerTime()));
        }
        // The refund mode and refund number texts come only from the finance ticket. Without one,
        // refund_time falls back to the seller time as the completion time.
        if (saleServiceInfo.getFinanceTicket() != null) {
            refund_mode.setText("退款方式:  " + saleServiceInfo.getFinanceTicket().getReturnTypeName());
            refund_number.setText("退款编号:  " + saleServiceInfo.getFinanceTicket().getReturnNo());
            if (joinBarterConfirm) {
                Log.e("123", "完成时间");
                refund_time.setText("完成时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getSellerTime()));
            } else {
                Log.e("123", "退款时间");
                refund_time.setText("退款时间:  " + DateUtils.DateFormatYMDHMS(saleServiceInfo.getFinanceTicket().getReturnTime()));
            }

        } else {
            refund_time.setText("完成时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getSellerTime()));

        }
    }

    /**
     * Sets the examine memo with a rejection label for status 1 and an acceptance label for status
     * 2. Other statuses keep whatever text the state method put in refund_reject_explain.
     */
    private void showOrHindPlain(ServiceTicket serviceTicket) {
        if (serviceTicket.getStatus() == 1) {
            refund_reject_explain.setText("驳回说明:  " + serviceTicket.getExamineMemo());
        } else if (serviceTicket.getStatus() == 2) {
            refund_reject_explain.setText("受理说明:  " + serviceTicket.getExamineMemo());

        }
    }

    /**
     * GETs the ticket by service_id and maps the body with fastjson. A blank body and any
     * exception while parsing or inside the listener's onSuccess are both reported as code 1000.
     * Network failures pass their own code and message through.
     */
    public void getSaleServiceData(final RequestListener<SaleServiceInfo> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        Map<String, String> params = new HashMap<>();
        params.put("service_id", service_id);
        request.get(HttpConstants.SALE_SERVICE, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    LogUtils.e("详情", result);
                    if (StringUtils.isNotBlank(result)) {
                        SaleServiceInfo saleServiceInfo = JSON.parseObject(result, SaleServiceInfo.class);
                        listener.onSuccess(saleServiceInfo);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    LogUtils.e("exchange", "result=" + result);
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * Exchange status 7. It reuses the shipped-exchange layout, hides the confirm-receipt button
     * and writes the received-time string into both refund_application_time and receiptTime,
     * making receiptTime visible.
     */
    private void barterReceipt(SaleServiceInfo saleServiceInfo) {
        showBarterConfirm(saleServiceInfo);
        confirmReceipt.setVisibility(View.GONE);
        refund_application_time.setText("收货时间:  " + serviceTicket.getExchangeReceivedTimeStr());
        receiptTime.setVisibility(View.VISIBLE);
        receiptTime.setText("收货时间:  " + serviceTicket.getExchangeReceivedTimeStr());
    }

    /**
     * Exchange status 6 with processResult 3. It shows the shipped-exchange layout plus a
     * confirm-receipt button, whose click asks for confirmation and then calls submitReceipt.
     */
    private void barterConfirm(SaleServiceInfo saleServiceInfo) {
        showBarterConfirm(saleServiceInfo);
        refund_application_time.setText("完成时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getSellerTime()));
        confirmReceipt.setVisibility(View.VISIBLE);
        confirmReceipt.setOnClickListener(this);
    }

    /**
     * Layout for an exchange the seller has shipped. The logistics entry is visible, and the
     * delivery address comes read-only from the process order: the address row is disabled and the
     * edit prompt hidden. The explanation and shipping memo rows hide themselves when their text
     * is blank.
     */
    private void showBarterConfirm(SaleServiceInfo saleServiceInfo) {
        showOrHintAuditMessage();
        barter_address_edit.setVisibility(View.GONE);
        refund_money.setVisibility(View.GONE);
        barterLogistics.setVisibility(View.VISIBLE);
        barterAddress.setVisibility(View.VISIBLE);
        barterAddressText.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        barter_reality_money.setVisibility(View.GONE);
        barterPolishing.setVisibility(View.GONE);
        barterPay.setVisibility(View.GONE);
        refund_mode.setVisibility(View.GONE);
        refund_confirm_time.setVisibility(View.VISIBLE);
        refund_number.setVisibility(View.GONE);
        refund_reality_money.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.VISIBLE);
        barter_ll_jiubi.setVisibility(View.GONE);
        refund_time.setVisibility(View.VISIBLE);
        barter_address_arrow.setVisibility(View.GONE);
        barterDivider.setVisibility(View.GONE);
        refund_prompt.setVisibility(View.VISIBLE);
        // The latest tracking text and time come from the response itself. showOrHintLogistics
        // then decides whether the logistics row can be opened.
        barter_logistics_company.setText(saleServiceInfo.getTrackContext());
        barter_logistics_time.setText(saleServiceInfo.getTrackTime());
        barterAddress.setEnabled(false);
        showOrHintLogistics(saleServiceInfo);
        showBarterAddress(saleServiceInfo);
        // refund_reject_explain was never made visible here. This branch only labels it or hides
        // it, so its visibility depends on the earlier state.
        if (StringUtils.isNotBlank(serviceTicket.getProcessReturnMemo())) {
            refund_reject_explain.setText("换货说明:  " + serviceTicket.getProcessReturnMemo());
        } else {
            refund_reject_explain.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(serviceTicket.getSellerMemo())) {
            refund_prompt.setText("发货说明:  " + serviceTicket.getSellerMemo());
        } else {
            refund_prompt.setVisibility(View.GONE);
        }
    }

    /**
     * Both the track context and the track time must be non-blank for the logistics summary to
     * show and the row to open ExpressDetailsActivity. Otherwise the hint is shown and the row is
     * disabled.
     */
    private void showOrHintLogistics(SaleServiceInfo saleServiceInfo) {
        if (StringUtils.isBlank(saleServiceInfo.getTrackContext()) || StringUtils.isBlank(saleServiceInfo.getTrackTime())) {
            baterShow.setVisibility(View.GONE);
            baterHint.setVisibility(View.VISIBLE);
            barterLogistics.setEnabled(false);
        } else {
            baterShow.setVisibility(View.VISIBLE);
            baterHint.setVisibility(View.GONE);
            barterLogistics.setEnabled(true);
            barterLogistics.setOnClickListener(this);
        }
    }

    /**
     * Exchange status 5 with processResult 3. It shows the delivery address read-only and the
     * top-up amount through bootMoney, and labels the examine time as the exchange time.
     */
    private void barterWaitingSend(SaleServiceInfo saleServiceInfo) {
        showOrHintAuditMessage();
        barterAddress.setVisibility(View.VISIBLE);
        barter_address_edit.setVisibility(View.GONE);
        refund_money.setVisibility(View.GONE);
        barterLogistics.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_prompt.setVisibility(View.GONE);
        refund_mode.setVisibility(View.GONE);
        refund_time.setVisibility(View.GONE);
        refund_number.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        barter_address_arrow.setVisibility(View.GONE);
        barter_reality_money.setVisibility(View.GONE);
        barterAddressText.setVisibility(View.GONE);
        barterPay.setVisibility(View.GONE);
        // Made visible first, then showOrHintExplain and the memo check below may hide it or
        // relabel it with the exchange explanation.
        refund_reject_explain.setVisibility(View.VISIBLE);
        showOrHintExplain(saleServiceInfo);
        bootMoney(serviceTicket);
        refund_application_time.setVisibility(View.VISIBLE);
        refund_application_time.setText("换货时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        barterPolishing.setVisibility(View.GONE);
        refund_reality_money.setVisibility(View.GONE);
        barterDivider.setVisibility(View.GONE);
        refund_confirm_time.setVisibility(View.VISIBLE);
        showBarterAddress(saleServiceInfo);
        if (StringUtils.isNotBlank(serviceTicket.getProcessReturnMemo())) {
            refund_reject_explain.setText("换货说明:  " + serviceTicket.getProcessReturnMemo());
        } else {
            refund_reject_explain.setVisibility(View.GONE);
        }
        barterAddress.setEnabled(false);

    }

    /**
     * Splits the process order's express info on commas and reads three parts: receiver, phone,
     * address. For example "n,p,a" fills the three rows. An address containing a comma is cut at
     * that comma, and fewer than three parts makes the index access throw.
     */
    private void showBarterAddress(SaleServiceInfo saleServiceInfo) {
        String[] addressInfo = saleServiceInfo.getProcessOrder().getExpressInfo().split(",");
        barter_consignee.setText("收货人:  " + addressInfo[0]);
        barter_phone.setText("联系电话:  " + addressInfo[1]);
        barter_detail_address.setText("收货地址:  " + addressInfo[2]);
    }

    /**
     * Hides the top-up row only when both the process money and the process coin amount are zero.
     * When it shows, the text contains only the process money, so money 0 with coins 5 shows a ¥
     * amount of zero.
     */
    private void bootMoney(ServiceTicket serviceTicket) {
        if (serviceTicket.getProcessMoney() == 0 && serviceTicket.getProcessReturnJiuCoin() == 0) {
            barter_ll_jiubi.setVisibility(View.GONE);
        } else {
            barter_ll_jiubi.setVisibility(View.VISIBLE);
            barter_boot_jiubi.setText(" ¥ " + serviceTicket.getProcessMoney());
        }
    }

    /**
     * Exchange status 4. The user picks a delivery address and pays the process money. The address
     * row and the pay button both get this class as click listener, and the real paid amount is
     * shown above them.
     */
    private void barterWaitingBoot(SaleServiceInfo saleServiceInfo) {
        showOrHintAuditMessage();
        // Fills the address only on the first load; see firstInAddress.
        hintOrShowAddress(saleServiceInfo);
        // This local is the same ticket object as the field, because showStates read both from the
        // same response.
        ServiceTicket serviceTicket = saleServiceInfo.getServiceTicket();
        barter_ll_jiubi.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        barterLogistics.setVisibility(View.GONE);
        refund_money.setVisibility(View.GONE);
        refund_reality_money.setVisibility(View.GONE);
        barterPay.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        barterDivider.setVisibility(View.VISIBLE);
        refund_mode.setVisibility(View.GONE);
        refund_confirm_time.setVisibility(View.VISIBLE);
        refund_time.setVisibility(View.GONE);
        refund_number.setVisibility(View.GONE);
        barter_address_arrow.setVisibility(View.VISIBLE);
        // Hidden here, then possibly shown again by showOrHintExplain and the memo check below,
        // which decide its final state.
        refund_reject_explain.setVisibility(View.GONE);
        refund_prompt.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.GONE);
        refund_application_time.setVisibility(View.VISIBLE);
        refund_application_time.setText("确认时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        showOrHintExplain(saleServiceInfo);
        barter_reality_money.setVisibility(View.VISIBLE);
        barter_reality_money.setText("实付金额:  ¥ " + serviceTicket.getProcessMoney());
        barterAddress.setVisibility(View.VISIBLE);
        barterPolishing.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(serviceTicket.getProcessReturnMemo())) {
            refund_reject_explain.setText("换货说明:  " + serviceTicket.getProcessReturnMemo());
        } else {
            refund_reject_explain.setVisibility(View.GONE);
        }
        // barterPay is turned off earlier in this method, and this later call leaves it visible
        // with its click listener attached.
        barterPay.setVisibility(View.VISIBLE);
        barterAddress.setOnClickListener(this);
        barterPay.setOnClickListener(this);
    }


    /**
     * Walks the addresses in order. Each non-default address before the default clears the fields,
     * and the first default fills them and stops. For example [plain, default] clears once, then
     * fills from the second. With no default the list ends cleared with the add prompt. A null
     * list clears on every call; an empty list changes nothing.
     */
    private void hintOrShowAddress(SaleServiceInfo saleServiceInfo) {
        maddresses = saleServiceInfo.getAddresses();
        if (maddresses != null) {
            if (firstInAddress) {
                firstInAddress = false;
                for (Address maddress : maddresses) {
                    if (!maddress.getIsDefault()) {
                        hintAddress();
                    } else {
                        String username = maddress.getReceiverName();
                        String phone = maddress.getTelephone();
                        // Province, city, district and detail are joined with no separator.
                        String address = maddress.getProvinceName() + maddress.getCityName() + maddress.getDistrictName() + maddress.getAddrDetail();
                        updateAddress(String.valueOf(maddress.getAddrId()), username, phone, address);
                        break;
                    }
                }
            }
        } else {
            hintAddress();
        }
    }

    /**
     * Clears the chosen address id so the pay button refuses to proceed, blanks the address rows
     * and shows the prompt to add an address.
     */
    private void hintAddress() {
        mAddressId = null;
        barterAddressText.setText("");
        barter_consignee.setText("");
        barter_phone.setText("");
        barter_detail_address.setText("");
        barter_address_edit.setVisibility(View.VISIBLE);
    }

    /**
     * Handles only the address picker's request code. RESULT_OK with data applies the returned
     * address. Result code 5 applies it only when has_default is true and clears the address
     * otherwise. A returned address_id of -1 is stored as null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == SET_DEFAULT_ADDRESS) {
            if (data == null) {
                return;
            }
            Log.e("123", "3333333");
            String username = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String adderss = data.getStringExtra("detail");
            long address_id = data.getLongExtra("address_id", -1);
            updateAddress(address_id == -1 ? null : String.valueOf(address_id), username, phone, adderss);
        } else if (resultCode == 5 && requestCode == SET_DEFAULT_ADDRESS) {
            if (data != null) {
                boolean has_default = data.getBooleanExtra("has_default", false);
                if (has_default) {
                    String username = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    String adderss = data.getStringExtra("detail");
                    long address_id = data.getLongExtra("address_id", -1);
                    updateAddress(address_id == -1 ? null : String.valueOf(address_id), username, phone, adderss);
                } else {
                    hintAddress();
                }
            }
        }
    }

    /**
     * Stores the id used by the pay button and fills the address rows. Callers pass null for the
     * id when none was returned, which keeps payment blocked.
     */
    private void updateAddress(String addressId, String username, String phone, String adderss) {
        mAddressId = addressId;
        barterAddressText.setText("换货收货地址");
        barter_address_edit.setVisibility(View.GONE);
        barter_consignee.setText("收货人:  " + username);
        barter_phone.setText("联系电话:  " + phone);
        barter_detail_address.setText("收货地址:  " + adderss);

    }

    /**
     * Exchange status 6 without processResult 3, shown as a completed refund. It dereferences the
     * finance ticket for the time and memo, so the response must include one in this state.
     */
    private void barterSuceess(SaleServiceInfo saleServiceInfo) {
        saleServiceInfo.getServiceTicket();
        showOrHintAuditMessage();
        refund_money.setVisibility(View.GONE);
        barterAddress.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_apply_again.setVisibility(View.GONE);
        barter_ll_jiubi.setVisibility(View.GONE);
        barter_reality_money.setVisibility(View.GONE);
        barterLogistics.setVisibility(View.GONE);
        barterPolishing.setVisibility(View.GONE);
        barterPay.setVisibility(View.GONE);
        barterDivider.setVisibility(View.VISIBLE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_application_time.setText("退款时间:  " + DateUtils.DateFormatYMDHMS(saleServiceInfo.getFinanceTicket().getReturnTime()));
        refund_mode.setVisibility(View.VISIBLE);
        refund_reality_money.setVisibility(View.VISIBLE);
        refund_time.setVisibility(View.VISIBLE);
        refund_number.setVisibility(View.VISIBLE);
        showOrHintExplain(saleServiceInfo);
        if (StringUtils.isBlank(saleServiceInfo.getFinanceTicket().getReturnMemo())) {
            refund_prompt.setVisibility(View.GONE);
        } else {
            refund_prompt.setVisibility(View.VISIBLE);
            refund_prompt.setText("退款说明:  " + saleServiceInfo.getFinanceTicket().getReturnMemo());
        }
    }

    /**
     * Exchange status 5 without processResult 3. It shows the real amount, the examine time as the
     * confirmation time, the explanation and the server's refund tips when non-blank.
     */
    private void barterConfirmProcessed(SaleServiceInfo saleServiceInfo) {
        showOrHintAuditMessage();
        refund_money.setVisibility(View.GONE);
        barterAddress.setVisibility(View.GONE);
        barter_ll_jiubi.setVisibility(View.GONE);
        barter_reality_money.setVisibility(View.GONE);
        barterLogistics.setVisibility(View.GONE);
        barterPolishing.setVisibility(View.GONE);
        barterPay.setVisibility(View.GONE);
        barterDivider.setVisibility(View.VISIBLE);
        refund_mode.setVisibility(View.GONE);
        refund_confirm_time.setVisibility(View.GONE);
        refund_time.setVisibility(View.GONE);
        refund_number.setVisibility(View.GONE);
        refund_apply_again.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.VISIBLE);
        refund_application_time.setText("确认时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        refund_logistics_msg.setVisibility(View.GONE);
        refund_reality_money.setVisibility(View.VISIBLE);
        refund_reject_explain.setVisibility(View.VISIBLE);
        showOrHintExplain(saleServiceInfo);
        if (StringUtils.isBlank(saleServiceInfo.getRefundTips())) {
            refund_prompt.setVisibility(View.GONE);
        } else {
            refund_prompt.setVisibility(View.VISIBLE);
            refund_prompt.setText("温馨提示:  " + saleServiceInfo.getRefundTips());
        }
    }

    /**
     * Shows the process return memo with a return or exchange label chosen from the type field, or
     * hides the row when the memo is blank. It reads the ticket field.
     */
    private void showOrHintExplain(SaleServiceInfo saleServiceInfo) {
        if (StringUtils.isBlank(serviceTicket.getProcessReturnMemo())) {
            refund_reject_explain.setVisibility(View.GONE);
        } else {
            refund_reject_explain.setVisibility(View.VISIBLE);
            refund_reject_explain.setText((type == 0 ? "退货说明:  " : "换货说明:  ") + serviceTicket.getProcessReturnMemo());
        }
    }

    /**
     * Exchange status 3. It shows the buyer's logistics rows and the buyer memo when
     * showOrHintRemark allows, and labels the examine time as the exchange shipping time.
     */
    private void barterWaitingGoods(ServiceTicket serviceTicket) {
        initFirstView();
        showOrHintRemark();
        showOrHintAuditMessage();
        refund_money.setVisibility(View.GONE);
        barterAddress.setVisibility(View.GONE);
        refund_apply_again.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.VISIBLE);
        refund_send_time.setVisibility(View.GONE);
        refund_application_time.setText("换货发货时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        refund_reject_explain.setVisibility(View.GONE);
        refund_confirm_time.setVisibility(View.VISIBLE);
    }

    /**
     * Exchange status 2, where the buyer returns the goods. It offers the refusal button when
     * applicable, loads the express companies into the spinner and enables the tracking form whose
     * submit button opens the confirmation dialog.
     */
    private void barterWitingReturn(ServiceTicket serviceTicket) {
        showOrHintRefausal();
        closeKeyBoard();
        initFirstView();
        showOrHintAuditMessage();
        // Only visibility is set here. For status 2 the text is written later by addDetail through
        // showOrHindPlain.
        if (serviceTicket.getExamineMemo() != null) {
            refund_reject_explain.setVisibility(View.VISIBLE);
        } else {
            refund_reject_explain.setVisibility(View.GONE);
        }
        refund_money.setVisibility(View.GONE);
        barterAddress.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.GONE);
        // Asynchronous, so the spinner may fill after this method and even after showStates has
        // finished.
        initExpressCom(new RequestListener<ExpressCompany>() {
            @Override
            public void onSuccess(ExpressCompany expressCompany) {
                List<ExpressCompany.ExpressCompanyBean> expressCompany1 = expressCompany.getExpressCompany();
                // Clearing both collections keeps a reload from duplicating options, and keeps
                // spinner indexes aligned with list.
                list.clear();
                map.clear();
                for (ExpressCompany.ExpressCompanyBean expressCompanyBean : expressCompany1) {
                    String option = expressCompanyBean.getOption();
                    String value = expressCompanyBean.getValue();
                    map.put(option, value);
                    list.add(option);
                    // Re-attached after each add; the final attach holds the full list.
                    ns_choose_company.attachDataSource(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show("获取数据失败");
            }
        });
        refund_application_time.setText("受理时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        refund_apply_again.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.VISIBLE);
        refund_confirm_submit.setVisibility(View.VISIBLE);
        ns_choose_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner index is used to read list, so the two must hold the same order.
                company = list.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        refund_submit_confirm.setOnClickListener(this);
    }

    /**
     * Exchange status 1 (rejected). It shows the rejection time and explanation and the reapply
     * button, whose enabled state comes from canApplyClick and afterSaleFlag.
     */
    private void barterIsrejected(ServiceTicket serviceTicket) {
        initFirstView();
        refund_money.setVisibility(View.GONE);
        barterAddress.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.GONE);
        refund_accept_time.setVisibility(View.VISIBLE);
        refund_reject_explain.setVisibility(View.VISIBLE);
        refund_apply_again.setVisibility(View.VISIBLE);
        refund_application_time.setText("驳回时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        orderItemId = serviceTicket.getOrderItemId();
        canApplyClick();
    }

    /**
     * Exchange status 0 (applying). Only the application time is shown beyond the baseline; no
     * action buttons appear.
     */
    private void barterIn(ServiceTicket serviceTicket) {
        initFirstView();
        refund_apply_again.setVisibility(View.GONE);
        refund_accept_time.setVisibility(View.GONE);
        refund_reject_explain.setVisibility(View.GONE);
        barterAddress.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.GONE);
        refund_money.setVisibility(View.GONE);
        refund_application_time.setText("申请时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getApplyTime()));
    }

    /**
     * Return status 6 (completed). It shows the refund mode, number and time rows, plus the
     * finance ticket's memo when non-blank. Like barterSuceess it needs a finance ticket in the
     * response.
     */
    private void returnSuccess(SaleServiceInfo saleServiceInfo) {
        showOrHintAuditMessage();
        barterAddress.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_apply_again.setVisibility(View.GONE);
        barter_ll_jiubi.setVisibility(View.GONE);
        barter_reality_money.setVisibility(View.GONE);
        barterLogistics.setVisibility(View.GONE);
        barterPolishing.setVisibility(View.GONE);
        barterPay.setVisibility(View.GONE);
        barterDivider.setVisibility(View.VISIBLE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_application_time.setText("退款时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        refund_mode.setVisibility(View.VISIBLE);
        refund_time.setVisibility(View.VISIBLE);
        refund_number.setVisibility(View.VISIBLE);
        showOrHintExplain(saleServiceInfo);
        if (StringUtils.isBlank(saleServiceInfo.getFinanceTicket().getReturnMemo())) {
            refund_prompt.setVisibility(View.GONE);
        } else {
            refund_prompt.setVisibility(View.VISIBLE);
            refund_prompt.setText("退款说明:  " + saleServiceInfo.getFinanceTicket().getReturnMemo());
        }
    }

    /**
     * Return status 5 (awaiting confirmation). It labels the buyer's shipping time as the
     * confirmation time and shows the server's refund tips when non-blank.
     */
    private void confirmProcessed(SaleServiceInfo saleServiceInfo) {
        showOrHintAuditMessage();
        barterAddress.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_apply_again.setVisibility(View.GONE);
        barter_ll_jiubi.setVisibility(View.GONE);
        barter_reality_money.setVisibility(View.GONE);
        barterLogistics.setVisibility(View.GONE);
        barterPolishing.setVisibility(View.GONE);
        barterPay.setVisibility(View.GONE);
        barterDivider.setVisibility(View.VISIBLE);
        refund_mode.setVisibility(View.GONE);
        refund_time.setVisibility(View.GONE);
        refund_number.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_reality_money.setVisibility(View.VISIBLE);
        refund_confirm_time.setVisibility(View.VISIBLE);
        refund_reject_explain.setVisibility(View.VISIBLE);
        refund_application_time.setText("确认时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getBuyerTime()));
        showOrHintExplain(saleServiceInfo);
        if (StringUtils.isBlank(saleServiceInfo.getRefundTips())) {
            refund_prompt.setVisibility(View.GONE);
        } else {
            refund_prompt.setVisibility(View.VISIBLE);
            refund_prompt.setText("温馨提示:  " + saleServiceInfo.getRefundTips());
        }
    }

    /**
     * Return status 3. It shows the buyer's logistics rows and shipping time; the remark appears
     * only when showOrHintRemark's conditions hold.
     */
    private void waitingForGoods(ServiceTicket serviceTicket) {
        initFirstView();
        showOrHintRemark();
        showOrHintAuditMessage();
        refund_apply_again.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.VISIBLE);
        refund_reject_explain.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.VISIBLE);
        refund_application_time.setText("退货发货时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getBuyerTime()));
    }

    /**
     * The buyer memo is shown only when the receive status is 2 and the memo is non-blank. Every
     * other case hides the remark row.
     */
    private void showOrHintRemark() {
        if (serviceTicket.getApplyReceiveStatus() == 2 && !StringUtils.isBlank(serviceTicket.getBuyerMemo())) {
            logisicsRemark.setVisibility(View.VISIBLE);
            logisicsRemark.setText("备注:  " + serviceTicket.getBuyerMemo());
        } else {
            logisicsRemark.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.refund_logistics_remark)
    TextView logisicsRemark;

    /**
     * Return status 2 (waiting for the buyer to ship). Same form as the exchange version: refusal
     * button when applicable, asynchronous express-company list and tracking submission.
     */
    private void waitingForReturn(ServiceTicket serviceTicket) {
        showOrHintRefausal();
        closeKeyBoard();
        initFirstView();
        showOrHintAuditMessage();
        initExpressCom(new RequestListener<ExpressCompany>() {
            @Override
            public void onSuccess(ExpressCompany expressCompany) {
                List<ExpressCompany.ExpressCompanyBean> expressCompany1 = expressCompany.getExpressCompany();
                list.clear();
                map.clear();
                for (ExpressCompany.ExpressCompanyBean expressCompanyBean : expressCompany1) {
                    String option = expressCompanyBean.getOption();
                    String value = expressCompanyBean.getValue();
                    map.put(option, value);
                    list.add(option);
                    ns_choose_company.attachDataSource(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show("获取数据失败");
            }
        });
        // Only visibility is set here; addDetail later writes the acceptance memo text for status
        // 2.
        if (serviceTicket.getExamineMemo() != null) {
            refund_reject_explain.setVisibility(View.VISIBLE);
        } else {
            refund_reject_explain.setVisibility(View.GONE);
        }
        refund_apply_again.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.VISIBLE);
        refund_confirm_submit.setVisibility(View.VISIBLE);
        refund_application_time.setText("受理时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        ns_choose_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                company = list.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        refund_submit_confirm.setOnClickListener(this);


    }

    /**
     * Process result from the latest load. The exchange branch uses 3 to pick layouts, and
     * addDetail uses it to pick the time label.
     */
    private int processResult;

    /**
     * Shows the audit row whenever the examine memo is not null, so an empty memo still shows the
     * row with only its label.
     */
    private void showOrHintAuditMessage() {
        if (serviceTicket.getExamineMemo() != null) {
            auditMessageLl.setVisibility(View.VISIBLE);
            auditMsg.setText("受理说明:  " + serviceTicket.getExamineMemo());
        } else {
            auditMessageLl.setVisibility(View.GONE);
        }
    }


    /**
     * Receive status 2 shows the refusal button, whose click asks for confirmation and then calls
     * submitRefusal. Other statuses hide it.
     */
    private void showOrHintRefausal() {
        if (serviceTicket.getApplyReceiveStatus() == 2) {
            Log.e("123", "显示拒签 ");
            refundConfirmRefusal.setVisibility(View.VISIBLE);
            confirmRefusal.setOnClickListener(this);
        } else {
            refundConfirmRefusal.setVisibility(View.GONE);
        }
    }

    /**
     * Return status 1 (rejected). It sets the application, rejection and completion times and
     * enables or disables reapplying through canApplyClick.
     */
    private void applicationIsrejected(SaleServiceInfo saleServiceInfo) {

        //申请被驳回
        initFirstView();
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.GONE);
        refund_accept_time.setVisibility(View.VISIBLE);
        refund_apply_again.setVisibility(View.VISIBLE);
        refund_application_time.setText("完成时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        refund_apply_tiem.setText("申请时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getApplyTime()));
        refund_accept_time.setText("驳回时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getExamineTime()));
        orderItemId = serviceTicket.getOrderItemId();
        canApplyClick();
    }

    /**
     * The greyed background and disabled state are applied only for flag 0. A later reload does
     * not restore the enabled look.
     */
    private void canApplyClick() {
        if (afterSaleFlag == 0) {
            refund_apply_again.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_refund_cacel));
            refund_apply_again.setEnabled(false);
        } else if (afterSaleFlag == 1) {
            refund_apply_again.setOnClickListener(this);
        }
    }

    /**
     * Return status 0 (applying). Only the application time is shown beyond the baseline.
     */
    private void inReturnFor(ServiceTicket serviceTicket) {

        //申请中
        initFirstView();
        refund_apply_again.setVisibility(View.GONE);
        refund_accept_time.setVisibility(View.GONE);
        barterAddress.setVisibility(View.GONE);
        refund_repress_choose.setVisibility(View.GONE);
        refund_confirm_submit.setVisibility(View.GONE);
        refund_logistics_msg.setVisibility(View.GONE);
        refund_send_time.setVisibility(View.GONE);
        refund_reject_explain.setVisibility(View.GONE);
        refund_application_time.setText("申请时间:  " + DateUtils.DateFormatYMDHMS(serviceTicket.getApplyTime()));
    }

    /**
     * Baseline used by the simpler state methods. It hides the exchange-only and refund-result
     * rows and shows the divider. Callers run it first so their own visibility settings win.
     */
    private void initFirstView() {
        barterAddress.setVisibility(View.GONE);
        barter_ll_jiubi.setVisibility(View.GONE);
        barter_reality_money.setVisibility(View.GONE);
        barterLogistics.setVisibility(View.GONE);
        barterPolishing.setVisibility(View.GONE);
        barterPay.setVisibility(View.GONE);
        barterDivider.setVisibility(View.VISIBLE);
        refund_reality_money.setVisibility(View.GONE);
        refund_prompt.setVisibility(View.GONE);
        refund_mode.setVisibility(View.GONE);
        refund_confirm_time.setVisibility(View.GONE);
        refund_time.setVisibility(View.GONE);
        refund_number.setVisibility(View.GONE);
        logisicsRemark.setVisibility(View.GONE);

    }

    /**
     * Exchange delivery address row. It is clickable only in exchange status 4, where it opens the
     * address picker; other states hide or disable it.
     */
    @Bind(R.id.barter_address)
    FrameLayout barterAddress;
    @Bind(R.id.barter_address_text)
    TextView barterAddressText;
    @Bind(R.id.barter_address_arrow)
    ImageView barter_address_arrow;
    @Bind(R.id.barter_address_edit)
    TextView barter_address_edit;
    @Bind(R.id.barter_consignee)
    TextView barter_consignee; //收货人
    @Bind(R.id.barter_phone)
    TextView barter_phone; //联系电话
    @Bind(R.id.barter_detail_address)
    TextView barter_detail_address;
    @Bind(R.id.barter_address_normal)
    LinearLayout barter_address_normal;
    @Bind(R.id.barter_reality_money)
    TextView barter_reality_money;
    @Bind(R.id.barter_ll_jiubi)
    LinearLayout barter_ll_jiubi;
    @Bind(R.id.barter_boot_jiubi)
    TextView barter_boot_jiubi;
    /**
     * Exchange logistics row. showOrHintLogistics enables it only when tracking text and time are
     * present.
     */
    @Bind(R.id.barter_logistics)
    FrameLayout barterLogistics;
    @Bind(R.id.barter_logistics_company)
    TextView barter_logistics_company;
    @Bind(R.id.barter_logistics_time)
    TextView barter_logistics_time;
    @Bind(R.id.barter_divider)
    View barterDivider;
    @Bind(R.id.barter_polishing)
    TextView barterPolishing;
    /**
     * Pay button for the exchange top-up, shown in exchange status 4.
     */
    @Bind(R.id.barter_pay)
    TextView barterPay;
    @Bind(R.id.barter_show)
    RelativeLayout baterShow;
    @Bind(R.id.barter_logistics_hint)
    TextView baterHint;

    /**
     * Delegates to the shared consult helper with this activity as context.
     */
    private void openConsultPage(ConsultSource source) {
        MyConsultUtils.openConsultPage(this, source);
    }

    /**
     * One handler for every clickable view. A view reaches it only after a state method, onCreate
     * or showLogisticsDialog registered this activity as its listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refund_apply_again:
                // finish() closes this screen, so the new application replaces it rather than
                // stacking on top.
                Intent intent = new Intent(this, ApplyAfterSalesActivity.class);
                intent.putExtra("apply_order_item_id", String.valueOf(orderItemId));
                startActivity(intent);
                finish();
                break;
            case R.id.refund_copy:
                copyServiceId();
                break;
            case R.id.refund_help:
                BrowseActivity.startActivity(this, HttpConstants.HELP_URL);
                break;
            case R.id.refund_submit_confirm:
                // Both the selected company and the trimmed tracking number must be non-empty.
                // Otherwise the click does nothing and gives no message.
                if (!(TextUtils.isEmpty(company) || TextUtils.isEmpty(refund_et_logistics.getText().toString().trim()))) {
                    closeKeyBoard();
                    showLogisticsDialog();
                }
                break;
            // Cancel clears the typed tracking number and dismisses the dialog from
            // showLogisticsDialog.
            case R.id.dialog_cancel:
                refund_et_logistics.setText("");
                dialog.dismiss();
                break;
            // Confirm sends the company value and the refundNumber captured when the dialog was
            // built.
            case R.id.dialog_confirm:
                submitCompany();
                break;
            case R.id.barter_address:
                // Opens the address picker marked as called from here, passing the current address
                // id. The chosen address comes back through onActivityResult under
                // SET_DEFAULT_ADDRESS.
                Intent intentEdit = new Intent(SaleServiceDetailActivity.this, AddressManagerActivity.class);
                intentEdit.putExtra("from", true);
                intentEdit.putExtra("address_id", mAddressId);
                startActivityForResult(intentEdit, SET_DEFAULT_ADDRESS);
                break;
            case R.id.barter_logistics:
                Intent expressIntent = new Intent(this, ExpressDetailsActivity.class);
                expressIntent.putExtra(SERVICE_ID, service_id);
                startActivity(expressIntent);
                break;
            case R.id.barter_pay:
                // Needs the loaded address list and a non-blank chosen id. The id is parsed as an
                // int before being widened to Long, so it must fit the int range and hold only
                // digits.
                if (maddresses != null && !StringUtils.isBlank(mAddressId)) {
                    Long addrId = Long.valueOf(Integer.parseInt(mAddressId));
                    Intent intent1 = new Intent(this, PayGateActivity.class);
                    intent1.putExtra("order_price", serviceTicket.getProcessMoney());
                    intent1.putExtra("address_id", addrId);
                    intent1.putExtra(SERVICE_ID, service_id);
                    intent1.putExtra("from_code", PayGateActivity.FROM_SALE_SERVICE);
                    // onActivityResult has no branch for PAY_BOOT; the reload in onResume
                    // refreshes the ticket when the payment screen returns.
                    startActivityForResult(intent1, PAY_BOOT);
                } else {
                    ToastUtils.show("请添加地址信息");

                }
                break;
            case R.id.confirm_receipt:
                DialogUtil.showAlertDialog(this, null, "您确定收到货了吗", "确定", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        submitReceipt(dialog);
                    }
                }, "取消", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.confirm_refusal:
                DialogUtil.showAlertDialog(this, null, "点击确定即表示您已与快递确定拒签收货", "确定", new DialogUtil.PositiveListener() {
                    @Override
                    public void OnPositiveClick(Dialog dialog) {
                        submitRefusal(dialog);
                    }
                }, "取消", new DialogUtil.NegativeListener() {
                    @Override
                    public void OnNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Posts the receipt confirmation for this service id. On success it closes the dialog and
     * calls onResume to show the progress dialog and reload; the response body is not read.
     * Failure only closes the dialog.
     */
    private void submitReceipt(final Dialog dialog) {
        YjjHttpRequest request = new YjjHttpRequest();
        Map<String, String> params = new HashMap<>();
        params.put("service_id", service_id);
        request.post(HttpConstants.SALESERVICE_RECEIPT, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                onResume();
            }

            @Override
            public void onFailed(int code, String message) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Posts the refusal for this service id with the same handling as submitReceipt: reload on
     * success, only close the dialog on failure.
     */
    private void submitRefusal(final Dialog dialog) {
        YjjHttpRequest request = new YjjHttpRequest();
        Map<String, String> params = new HashMap<>();
        params.put("service_id", service_id);
        request.post(HttpConstants.SALESERVICE_REFUSAL, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                onResume();
            }

            @Override
            public void onFailed(int code, String message) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Request code for the payment screen.
     */
    private static final int PAY_BOOT = 19;
    /**
     * Addresses from the latest load. It is reassigned on every load, and the pay button checks it
     * for null.
     */
    private List<Address> maddresses;


    /**
     * Converts the selected display name to its code through map and posts it with the tracking
     * number. On success it dismisses the dialog and reloads. A name missing from map sends a null
     * value.
     */
    private void submitCompany() {
        YjjHttpRequest request = new YjjHttpRequest();
        Map<String, String> params = new HashMap<>();
        params.put("service_id", service_id);
        String value = map.get(company);
        params.put("buyer_express_com", value);
        params.put("buyer_express_no", refundNumber);
        request.post(HttpConstants.SALESERVICE_SUBMIT, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                onResume();
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("exchange", "提交失败");
                dialog.dismiss();
            }
        });
    }

    /**
     * GETs the express companies for this service id and maps the body with fastjson. A blank body
     * or any parse exception is reported as code 1000; network failures pass through.
     */
    private void initExpressCom(final RequestListener<ExpressCompany> listener) {
        YjjHttpRequest request = new YjjHttpRequest();
        Map<String, String> params = new HashMap<>();
        params.put("service_id", service_id);
        request.get(HttpConstants.SALESERVICE_EXPRESS, null, params, new YjjHttpRequest.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (StringUtils.isNotBlank(result)) {
                        ExpressCompany expressCompany = JSON.parseObject(result, ExpressCompany.class);
                        listener.onSuccess(expressCompany);
                    } else {
                        listener.onFailed(1000, "数据解析错误");
                    }
                } catch (Exception e) {
                    LogUtils.e("exchange", "result=" + result);
                    listener.onFailed(1000, "数据解析错误");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(code, message);
            }
        });
    }


    /**
     * Hides the soft keyboard using the tracking input's window token. It is called before showing
     * the form and before the confirmation dialog.
     */
    private void closeKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(refund_et_logistics.getWindowToken(), 0);

    }


    /**
     * Builds a new confirmation dialog on each submit and stores it in the field used by cancel
     * and submitCompany. It shows the chosen company and tracking number.
     */
    private void showLogisticsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.refund_submit_dialog, null);
        dialog = builder.create();
        dialog.setView(view);
        TextView refund_dialog_company = (TextView) view.findViewById(R.id.refund_dialog_company);
        TextView refund_dialog_number = (TextView) view.findViewById(R.id.refund_dialog_number);
        TextView dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        // Captured here so the submitted number matches what the dialog displays.
        refundNumber = refund_et_logistics.getText().toString().trim();
        refund_dialog_company.setText(company);
        refund_dialog_number.setText(refundNumber);
        dialog_cancel.setOnClickListener(this);
        dialog_confirm.setOnClickListener(this);
        dialog.show();

    }

    /**
     * Copies the ticket's getId value to the clipboard under the label service_number. The visible
     * service-number row shows getIdStr instead.
     */
    private void copyServiceId() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("service_number", serviceTicket.getId()));
        ToastUtils.show("服务编号复制成功");
    }

}
