/*
 * Carries no fields; an instance holds nothing beyond its type.
 */
package com.ralsatix.mendian.model.membercoupon;

public class UsedMemberCouponResult {
}
