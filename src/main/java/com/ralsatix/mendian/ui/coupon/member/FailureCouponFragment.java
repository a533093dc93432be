package com.ralsatix.mendian.ui.coupon.member;

import com.ralsatix.mendian.ui.BaseFragment;

/**
 * 过期优惠券Fragment
 */
public class FailureCouponFragment extends BaseFragment {

}
