/*
 * Connects the views in MyStoreActivity's layout to the activity's fields, and clears those fields
 * again later. bind does a lookup and then a cast for each field against the supplied source.
 * unbind sets the same fields back to null. ButterKnife.bind(this) in the activity's onCreate,
 * called after setContentView, is what drives bind. That is why every field is already filled when
 * initView and initClick first use them. The quoted text passed with each lookup names the target
 * field, and ButterKnife uses it in the error raised when a view is missing or has the wrong type.
 */
package com.ralsatix.mendian.ui.member.store;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * Generic over T so the binder also accepts subclasses of MyStoreActivity. It assigns the
 * activity's fields directly, so those fields must stay package-private (or wider) and this class
 * must stay in the same package for the assignments to compile.
 */
public class MyStoreActivity$$ViewBinder<T extends com.ralsatix.mendian.ui.member.store.MyStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from each lookup to the
    // cast that follows it.
    View view;
    // The title bar container comes first. The separate finish and title text views further down
    // belong to the same bar.
    view = finder.findRequiredView(source, R.id.my_store_titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.my_store_titlebar, "field 'mTitlebar'");
    // The mini-program, product, manager and publish rows below are click targets. initClick hands
    // them to the activity's onClick, which branches on the view id.
    view = finder.findRequiredView(source, R.id.my_store_small_program_ll, "field 'mSmallProgramLl'");
    target.mSmallProgramLl = finder.castView(view, R.id.my_store_small_program_ll, "field 'mSmallProgramLl'");
    view = finder.findRequiredView(source, R.id.my_store_product_manage_ll, "field 'mProductManageLl'");
    target.mProductManageLl = finder.castView(view, R.id.my_store_product_manage_ll, "field 'mProductManageLl'");
    view = finder.findRequiredView(source, R.id.my_store_manager_num_ll, "field 'mManagerNumLl'");
    target.mManagerNumLl = finder.castView(view, R.id.my_store_manager_num_ll, "field 'mManagerNumLl'");
    // Only a plain text view. It is bound here but receives no click listener in initClick.
    view = finder.findRequiredView(source, R.id.my_store_manager_num, "field 'mManagerNum'");
    target.mManagerNum = finder.castView(view, R.id.my_store_manager_num, "field 'mManagerNum'");
    view = finder.findRequiredView(source, R.id.my_store_publish_product_ll, "field 'mPublishProductLl'");
    target.mPublishProductLl = finder.castView(view, R.id.my_store_publish_product_ll, "field 'mPublishProductLl'");
    // The module row, like the rows around it, is routed through onClick by its id.
    view = finder.findRequiredView(source, R.id.my_store_module, "field 'mModule'");
    target.mModule = finder.castView(view, R.id.my_store_module, "field 'mModule'");
    // The client count text is written by setTextNum without any container toggle. The client row
    // bound next is what takes the click.
    view = finder.findRequiredView(source, R.id.my_store_client_num, "field 'mMyStoreClientNum'");
    target.mMyStoreClientNum = finder.castView(view, R.id.my_store_client_num, "field 'mMyStoreClientNum'");
    view = finder.findRequiredView(source, R.id.my_store_client_rl, "field 'mMyStoreClientRl'");
    target.mMyStoreClientRl = finder.castView(view, R.id.my_store_client_rl, "field 'mMyStoreClientRl'");
    // Each count TextView from here on is paired with a container whose id ends in _num_rl.
    // showNumContainer in the activity hides that container for counts of zero or less, so both
    // the text view and its container must resolve.
    view = finder.findRequiredView(source, R.id.my_store_message_num, "field 'mClientMessageNum'");
    target.mClientMessageNum = finder.castView(view, R.id.my_store_message_num, "field 'mClientMessageNum'");
    view = finder.findRequiredView(source, R.id.my_store_message_num_rl, "field 'mClientMessageNumRl'");
    target.mClientMessageNumRl = finder.castView(view, R.id.my_store_message_num_rl, "field 'mClientMessageNumRl'");
    view = finder.findRequiredView(source, R.id.my_store_client_message_rl, "field 'mClientMessageRl'");
    target.mClientMessageRl = finder.castView(view, R.id.my_store_client_message_rl, "field 'mClientMessageRl'");
    // Group-send and group-record rows. The first runs a 48-hour customer check before opening,
    // and the second opens the report screen directly.
    view = finder.findRequiredView(source, R.id.my_store_group_send_rl, "field 'mGroupSendRl'");
    target.mGroupSendRl = finder.castView(view, R.id.my_store_group_send_rl, "field 'mGroupSendRl'");
    view = finder.findRequiredView(source, R.id.my_store_group_record_rl, "field 'mGroupRecordRl'");
    target.mGroupRecordRl = finder.castView(view, R.id.my_store_group_record_rl, "field 'mGroupRecordRl'");
    // The sale-order section. One row opens the full order list, and the waitpay, pickup and
    // success rows each carry a badge pair and open the list with a different state value.
    view = finder.findRequiredView(source, R.id.my_store_sale_order_num, "field 'myStoreSaleOrderNum'");
    target.myStoreSaleOrderNum = finder.castView(view, R.id.my_store_sale_order_num, "field 'myStoreSaleOrderNum'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_rl, "field 'myStoreSaleOrderRl'");
    target.myStoreSaleOrderRl = finder.castView(view, R.id.my_store_sale_order_rl, "field 'myStoreSaleOrderRl'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_waitpay_num, "field 'myStoreSaleOrderWaitpayNum'");
    target.myStoreSaleOrderWaitpayNum = finder.castView(view, R.id.my_store_sale_order_waitpay_num, "field 'myStoreSaleOrderWaitpayNum'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_waitpay_num_rl, "field 'myStoreSaleOrderWaitpayNumRl'");
    target.myStoreSaleOrderWaitpayNumRl = finder.castView(view, R.id.my_store_sale_order_waitpay_num_rl, "field 'myStoreSaleOrderWaitpayNumRl'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_waitpay_rl, "field 'myStoreSaleOrderWaitpayRl'");
    target.myStoreSaleOrderWaitpayRl = finder.castView(view, R.id.my_store_sale_order_waitpay_rl, "field 'myStoreSaleOrderWaitpayRl'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_pickup_num, "field 'myStoreSaleOrderPickupNum'");
    target.myStoreSaleOrderPickupNum = finder.castView(view, R.id.my_store_sale_order_pickup_num, "field 'myStoreSaleOrderPickupNum'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_pickup_num_rl, "field 'myStoreSaleOrderPickupNumRl'");
    target.myStoreSaleOrderPickupNumRl = finder.castView(view, R.id.my_store_sale_order_pickup_num_rl, "field 'myStoreSaleOrderPickupNumRl'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_pickup_rl, "field 'myStoreSaleOrderPickupRl'");
    target.myStoreSaleOrderPickupRl = finder.castView(view, R.id.my_store_sale_order_pickup_rl, "field 'myStoreSaleOrderPickupRl'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_success_num, "field 'myStoreSaleOrderSuccessNum'");
    target.myStoreSaleOrderSuccessNum = finder.castView(view, R.id.my_store_sale_order_success_num, "field 'myStoreSaleOrderSuccessNum'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_success_num_rl, "field 'myStoreSaleOrderSuccessNumRl'");
    target.myStoreSaleOrderSuccessNumRl = finder.castView(view, R.id.my_store_sale_order_success_num_rl, "field 'myStoreSaleOrderSuccessNumRl'");
    view = finder.findRequiredView(source, R.id.my_store_sale_order_success_rl, "field 'myStoreSaleOrderSuccessRl'");
    target.myStoreSaleOrderSuccessRl = finder.castView(view, R.id.my_store_sale_order_success_rl, "field 'myStoreSaleOrderSuccessRl'");
    // In the activity, the confirm row and the coupon-used row below both go through the camera
    // and storage permission check before the scanner opens.
    view = finder.findRequiredView(source, R.id.my_store_sale_order_confirm_rl, "field 'myStoreSaleOrderConfirmRl'");
    target.myStoreSaleOrderConfirmRl = finder.castView(view, R.id.my_store_sale_order_confirm_rl, "field 'myStoreSaleOrderConfirmRl'");
    // The four coupon rows. The create row first queries how many coupons already exist.
    view = finder.findRequiredView(source, R.id.my_store_coupon_rl, "field 'myStoreCouponRl'");
    target.myStoreCouponRl = finder.castView(view, R.id.my_store_coupon_rl, "field 'myStoreCouponRl'");
    view = finder.findRequiredView(source, R.id.my_store_coupon_create_rl, "field 'myStoreCouponCreateRl'");
    target.myStoreCouponCreateRl = finder.castView(view, R.id.my_store_coupon_create_rl, "field 'myStoreCouponCreateRl'");
    view = finder.findRequiredView(source, R.id.my_store_coupon_used_rl, "field 'myStoreCouponUsedRl'");
    target.myStoreCouponUsedRl = finder.castView(view, R.id.my_store_coupon_used_rl, "field 'myStoreCouponUsedRl'");
    view = finder.findRequiredView(source, R.id.my_store_coupon_used_record_rl, "field 'myStoreCouponUsedRecordRl'");
    target.myStoreCouponUsedRecordRl = finder.castView(view, R.id.my_store_coupon_used_record_rl, "field 'myStoreCouponUsedRecordRl'");
    // Its visibility is set from store info in getData. When clicked it opens the buy-manager
    // screen.
    view = finder.findRequiredView(source, R.id.my_store_need_manager, "field 'myStoreNeedManager'");
    target.myStoreNeedManager = finder.castView(view, R.id.my_store_need_manager, "field 'myStoreNeedManager'");
    // The four sync controls are bound together: the switch, the tip image that opens a popup, the
    // rate input filtered by the activity's text watcher, and the arrow image.
    view = finder.findRequiredView(source, R.id.store_synchronizing_switch_button, "field 'mSynSwitchBtn'");
    target.mSynSwitchBtn = finder.castView(view, R.id.store_synchronizing_switch_button, "field 'mSynSwitchBtn'");
    view = finder.findRequiredView(source, R.id.store_synchronizing_tip, "field 'mSynTipImageView'");
    target.mSynTipImageView = finder.castView(view, R.id.store_synchronizing_tip, "field 'mSynTipImageView'");
    view = finder.findRequiredView(source, R.id.store_synchronizing_edittext, "field 'mSynEditText'");
    target.mSynEditText = finder.castView(view, R.id.store_synchronizing_edittext, "field 'mSynEditText'");
    view = finder.findRequiredView(source, R.id.store_synchronizing_tip_arrow, "field 'mSynTipArrow'");
    target.mSynTipArrow = finder.castView(view, R.id.store_synchronizing_tip_arrow, "field 'mSynTipArrow'");
    // Greeting, reservation, tag and customer-service rows, plus the two switches whose state
    // getData loads from the server.
    view = finder.findRequiredView(source, R.id.my_store_automatic_greeting, "field 'mAutomaticGreeting'");
    target.mAutomaticGreeting = finder.castView(view, R.id.my_store_automatic_greeting, "field 'mAutomaticGreeting'");
    view = finder.findRequiredView(source, R.id.my_store_reservation, "field 'mReservationManager'");
    target.mReservationManager = finder.castView(view, R.id.my_store_reservation, "field 'mReservationManager'");
    view = finder.findRequiredView(source, R.id.store_reservation_switch_button, "field 'mReservationSwitchBtn'");
    target.mReservationSwitchBtn = finder.castView(view, R.id.store_reservation_switch_button, "field 'mReservationSwitchBtn'");
    view = finder.findRequiredView(source, R.id.my_store_tag_manager, "field 'mLabelManager'");
    target.mLabelManager = finder.castView(view, R.id.my_store_tag_manager, "field 'mLabelManager'");
    view = finder.findRequiredView(source, R.id.my_store_customer_service, "field 'mCustomerServiceManager'");
    target.mCustomerServiceManager = finder.castView(view, R.id.my_store_customer_service, "field 'mCustomerServiceManager'");
    view = finder.findRequiredView(source, R.id.store_customer_service_switch_button, "field 'mCustomerServiceSwitchBtn'");
    target.mCustomerServiceSwitchBtn = finder.castView(view, R.id.store_customer_service_switch_button, "field 'mCustomerServiceSwitchBtn'");
    // The unable button is the one field in bind stored without a cast, because the field's
    // declared type is plain View. The activity only changes its visibility and click listener.
    view = finder.findRequiredView(source, R.id.store_customer_service_unable_button, "field 'mCustomerServiceUnableBtn'");
    target.mCustomerServiceUnableBtn = view;
    // These are the finish and title text views inside the title bar. initView gives them the back
    // action and the heading text.
    view = finder.findRequiredView(source, R.id.title_bar_finish, "field 'titleBarFinish'");
    target.titleBarFinish = finder.castView(view, R.id.title_bar_finish, "field 'titleBarFinish'");
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    // Store info image and row. Only the row gets a click listener.
    view = finder.findRequiredView(source, R.id.my_store_info_image, "field 'myStoreInfoImage'");
    target.myStoreInfoImage = finder.castView(view, R.id.my_store_info_image, "field 'myStoreInfoImage'");
    view = finder.findRequiredView(source, R.id.my_store_info, "field 'myStoreInfo'");
    target.myStoreInfo = finder.castView(view, R.id.my_store_info, "field 'myStoreInfo'");
    // The after-sale rows. The outer row opens the after-sale screen with no tab. The waiting,
    // fail and success rows open it at tabs 0, 2 and 1 in the activity's onClick.
    view = finder.findRequiredView(source, R.id.self_aftermana_relayout, "field 'mSelfAftermanaRelayout'");
    target.mSelfAftermanaRelayout = finder.castView(view, R.id.self_aftermana_relayout, "field 'mSelfAftermanaRelayout'");
    view = finder.findRequiredView(source, R.id.self_aftermana_order_waiting, "field 'mSelfAftermanaWating'");
    target.mSelfAftermanaWating = finder.castView(view, R.id.self_aftermana_order_waiting, "field 'mSelfAftermanaWating'");
    // The container and number views in this block are bound but receive no listener in initClick.
    view = finder.findRequiredView(source, R.id.aftermana_waiting_contianer, "field 'mAftermanaWatContain'");
    target.mAftermanaWatContain = finder.castView(view, R.id.aftermana_waiting_contianer, "field 'mAftermanaWatContain'");
    view = finder.findRequiredView(source, R.id.aftermana_waiting_text_waiting_num, "field 'mAfterWatingNum'");
    target.mAfterWatingNum = finder.castView(view, R.id.aftermana_waiting_text_waiting_num, "field 'mAfterWatingNum'");
    view = finder.findRequiredView(source, R.id.self_aftermana_fail, "field 'mSelfAfterManaFail'");
    target.mSelfAfterManaFail = finder.castView(view, R.id.self_aftermana_fail, "field 'mSelfAfterManaFail'");
    view = finder.findRequiredView(source, R.id.self_aftermana_fail_contianer, "field 'mSelfAfterManaFailContain'");
    target.mSelfAfterManaFailContain = finder.castView(view, R.id.self_aftermana_fail_contianer, "field 'mSelfAfterManaFailContain'");
    view = finder.findRequiredView(source, R.id.self_aftermana_fail_send_num, "field 'mSelfAftermanaFailNum'");
    target.mSelfAftermanaFailNum = finder.castView(view, R.id.self_aftermana_fail_send_num, "field 'mSelfAftermanaFailNum'");
    view = finder.findRequiredView(source, R.id.self_aftermana_success, "field 'mSelfAfterManaSuccess'");
    target.mSelfAfterManaSuccess = finder.castView(view, R.id.self_aftermana_success, "field 'mSelfAfterManaSuccess'");
    view = finder.findRequiredView(source, R.id.self_aftermana_success_contianer, "field 'mSelfAfterManaContain'");
    target.mSelfAfterManaContain = finder.castView(view, R.id.self_aftermana_success_contianer, "field 'mSelfAfterManaContain'");
    view = finder.findRequiredView(source, R.id.self_aftermana_success_num, "field 'mSelfAferSuccessNum'");
    target.mSelfAferSuccessNum = finder.castView(view, R.id.self_aftermana_success_num, "field 'mSelfAferSuccessNum'");
    // The fund section. Its three TextViews show total, available and pending amounts from the
    // fund request. The avail and outwait rows open the balance sheet with a different extra
    // value.
    view = finder.findRequiredView(source, R.id.my_store_foundRelay, "field 'mStoreFundRelay'");
    target.mStoreFundRelay = finder.castView(view, R.id.my_store_foundRelay, "field 'mStoreFundRelay'");
    view = finder.findRequiredView(source, R.id.my_store_availlinear, "field 'mStoreFoundAvail'");
    target.mStoreFoundAvail = finder.castView(view, R.id.my_store_availlinear, "field 'mStoreFoundAvail'");
    view = finder.findRequiredView(source, R.id.my_store_outwaitlienar, "field 'mStoreFoundOutWait'");
    target.mStoreFoundOutWait = finder.castView(view, R.id.my_store_outwaitlienar, "field 'mStoreFoundOutWait'");
    view = finder.findRequiredView(source, R.id.my_store_fund, "field 'mMyStoreFound'");
    target.mMyStoreFound = finder.castView(view, R.id.my_store_fund, "field 'mMyStoreFound'");
    view = finder.findRequiredView(source, R.id.my_store_availfund, "field 'mAvailFound'");
    target.mAvailFound = finder.castView(view, R.id.my_store_availfund, "field 'mAvailFound'");
    view = finder.findRequiredView(source, R.id.my_store_outwaitfund, "field 'mOutWaiFound'");
    target.mOutWaiFound = finder.castView(view, R.id.my_store_outwaitfund, "field 'mOutWaiFound'");
    // Live module row and its label. getData sets the label from the live eligibility request.
    view = finder.findRequiredView(source, R.id.my_live_module, "field 'mMyLive_module'");
    target.mMyLive_module = finder.castView(view, R.id.my_live_module, "field 'mMyLive_module'");
    view = finder.findRequiredView(source, R.id.my_live_text, "field 'mMyLiveText'");
    target.mMyLiveText = finder.castView(view, R.id.my_live_text, "field 'mMyLiveText'");
  }

  /**
   * Runs when the binding is released.
   */
  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mSmallProgramLl = null;
    target.mProductManageLl = null;
    target.mManagerNumLl = null;
    target.mManagerNum = null;
    target.mPublishProductLl = null;
    target.mModule = null;
    target.mMyStoreClientNum = null;
    target.mMyStoreClientRl = null;
    target.mClientMessageNum = null;
    target.mClientMessageNumRl = null;
    target.mClientMessageRl = null;
    target.mGroupSendRl = null;
    target.mGroupRecordRl = null;
    // Order-section fields. These include the badge pairs that showNumContainer toggles.
    target.myStoreSaleOrderNum = null;
    target.myStoreSaleOrderRl = null;
    target.myStoreSaleOrderWaitpayNum = null;
    target.myStoreSaleOrderWaitpayNumRl = null;
    target.myStoreSaleOrderWaitpayRl = null;
    target.myStoreSaleOrderPickupNum = null;
    target.myStoreSaleOrderPickupNumRl = null;
    target.myStoreSaleOrderPickupRl = null;
    target.myStoreSaleOrderSuccessNum = null;
    target.myStoreSaleOrderSuccessNumRl = null;
    target.myStoreSaleOrderSuccessRl = null;
    target.myStoreSaleOrderConfirmRl = null;
    target.myStoreCouponRl = null;
    target.myStoreCouponCreateRl = null;
    target.myStoreCouponUsedRl = null;
    target.myStoreCouponUsedRecordRl = null;
    target.myStoreNeedManager = null;
    // Sync controls. The activity's onPause reads mSynEditText, so it depends on that field still
    // being bound when onPause runs.
    target.mSynSwitchBtn = null;
    target.mSynTipImageView = null;
    target.mSynEditText = null;
    target.mSynTipArrow = null;
    target.mAutomaticGreeting = null;
    target.mReservationManager = null;
    target.mReservationSwitchBtn = null;
    target.mLabelManager = null;
    target.mCustomerServiceManager = null;
    target.mCustomerServiceSwitchBtn = null;
    target.mCustomerServiceUnableBtn = null;
    target.titleBarFinish = null;
    target.titleBarTitle = null;
    target.myStoreInfoImage = null;
    target.myStoreInfo = null;
    // After-sale fields, cleared in the same order in which bind set them.
    target.mSelfAftermanaRelayout = null;
    target.mSelfAftermanaWating = null;
    target.mAftermanaWatContain = null;
    target.mAfterWatingNum = null;
    target.mSelfAfterManaFail = null;
    target.mSelfAfterManaFailContain = null;
    target.mSelfAftermanaFailNum = null;
    target.mSelfAfterManaSuccess = null;
    target.mSelfAfterManaContain = null;
    target.mSelfAferSuccessNum = null;
    // Fund and live fields, the last ones bind sets.
    target.mStoreFundRelay = null;
    target.mStoreFoundAvail = null;
    target.mStoreFoundOutWait = null;
    target.mMyStoreFound = null;
    target.mAvailFound = null;
    target.mOutWaiFound = null;
    target.mMyLive_module = null;
    target.mMyLiveText = null;
  }
}
