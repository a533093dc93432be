/*
 * Connects the views of a SaleServiceDetailActivity layout to the activity's fields, and later
 * disconnects them. bind walks a fixed list of resource ids. For each id it finds the view through
 * the ButterKnife Finder, casts it to the type of the matching field and stores it on the target.
 * unbind sets the same 63 fields back to null, in the same order. The binder keeps no state of its
 * own: every reference lives on the target, so the target's fields must be reachable from this
 * package for these direct assignments to compile.
 */
package com.ralsatix.mendian.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * Typed as T extends SaleServiceDetailActivity, so the same binder also serves subclasses of the
 * activity. It has no fields, so one instance can bind and unbind any number of targets in turn.
 */
public class SaleServiceDetailActivity$$ViewBinder<T extends SaleServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. ButterKnife's findRequiredView throws IllegalStateException,
     * quoting the description string, when source has no view with that id. A layout missing any
     * of these ids therefore aborts bind at that point and leaves all later fields unset. source
     * is whatever the Finder searches, such as the activity itself or a root view, and it is
     * passed through unchanged.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, and each value is read by the very
        // next assignment. A find and its cast must stay adjacent: putting another lookup between
        // them would store the wrong view in the field.
        View view;
        // The description string carries the target field's name, not the id, so any error message
        // points at the field. Here the two names match, but several later pairs differ.
        view = finder.findRequiredView(source, R.id.refund_rl, "field 'refund_rl'");
        // castView is generic, so its return type is inferred from the field being assigned. If
        // the layout holds a view of another class, the cast fails and ButterKnife reports it as
        // an IllegalStateException naming this id and description.
        target.refund_rl = finder.castView(view, R.id.refund_rl, "field 'refund_rl'");
        view = finder.findRequiredView(source, R.id.barter_logistics, "field 'barterLogistics'");
        target.barterLogistics = finder.castView(view, R.id.barter_logistics, "field 'barterLogistics'");
        // The field and id names need not match. R.id.barter_show lands in baterShow, so renaming
        // either side means editing the id, the description and the field separately.
        view = finder.findRequiredView(source, R.id.barter_show, "field 'baterShow'");
        target.baterShow = finder.castView(view, R.id.barter_show, "field 'baterShow'");
        view = finder.findRequiredView(source, R.id.barter_logistics_hint, "field 'baterHint'");
        target.baterHint = finder.castView(view, R.id.barter_logistics_hint, "field 'baterHint'");
        view = finder.findRequiredView(source, R.id.barter_address_text, "field 'barterAddressText'");
        target.barterAddressText = finder.castView(view, R.id.barter_address_text, "field 'barterAddressText'");
        view = finder.findRequiredView(source, R.id.barter_address, "field 'barterAddress'");
        target.barterAddress = finder.castView(view, R.id.barter_address, "field 'barterAddress'");
        view = finder.findRequiredView(source, R.id.barter_address_normal, "field 'barter_address_normal'");
        target.barter_address_normal = finder.castView(view, R.id.barter_address_normal, "field 'barter_address_normal'");
        view = finder.findRequiredView(source, R.id.barter_address_edit, "field 'barter_address_edit'");
        target.barter_address_edit = finder.castView(view, R.id.barter_address_edit, "field 'barter_address_edit'");
        view = finder.findRequiredView(source, R.id.barter_polishing, "field 'barterPolishing'");
        target.barterPolishing = finder.castView(view, R.id.barter_polishing, "field 'barterPolishing'");
        view = finder.findRequiredView(source, R.id.barter_pay, "field 'barterPay'");
        target.barterPay = finder.castView(view, R.id.barter_pay, "field 'barterPay'");
        // barterDivider is stored as the raw View with no castView step, so its field is typed as
        // View itself. Narrowing that field's type would need a castView call here, or the
        // assignment stops compiling.
        view = finder.findRequiredView(source, R.id.barter_divider, "field 'barterDivider'");
        target.barterDivider = view;
        view = finder.findRequiredView(source, R.id.barter_ll_jiubi, "field 'barter_ll_jiubi'");
        target.barter_ll_jiubi = finder.castView(view, R.id.barter_ll_jiubi, "field 'barter_ll_jiubi'");
        view = finder.findRequiredView(source, R.id.barter_boot_jiubi, "field 'barter_boot_jiubi'");
        target.barter_boot_jiubi = finder.castView(view, R.id.barter_boot_jiubi, "field 'barter_boot_jiubi'");
        view = finder.findRequiredView(source, R.id.barter_address_arrow, "field 'barter_address_arrow'");
        target.barter_address_arrow = finder.castView(view, R.id.barter_address_arrow, "field 'barter_address_arrow'");
        view = finder.findRequiredView(source, R.id.barter_consignee, "field 'barter_consignee'");
        target.barter_consignee = finder.castView(view, R.id.barter_consignee, "field 'barter_consignee'");
        view = finder.findRequiredView(source, R.id.barter_phone, "field 'barter_phone'");
        target.barter_phone = finder.castView(view, R.id.barter_phone, "field 'barter_phone'");
        view = finder.findRequiredView(source, R.id.barter_detail_address, "field 'barter_detail_address'");
        target.barter_detail_address = finder.castView(view, R.id.barter_detail_address, "field 'barter_detail_address'");
        // headerBar is filled from R.id.saleservice_titlebar. Renaming that id in the layout means
        // changing both R.id references on these two lines; the description text only affects
        // error messages, not the lookup.
        view = finder.findRequiredView(source, R.id.saleservice_titlebar, "field 'headerBar'");
        target.headerBar = finder.castView(view, R.id.saleservice_titlebar, "field 'headerBar'");
        view = finder.findRequiredView(source, R.id.saleservice_ll, "field 'saleservice_ll'");
        target.saleservice_ll = finder.castView(view, R.id.saleservice_ll, "field 'saleservice_ll'");
        view = finder.findRequiredView(source, R.id.refund_states, "field 'refund_states'");
        target.refund_states = finder.castView(view, R.id.refund_states, "field 'refund_states'");
        view = finder.findRequiredView(source, R.id.refund_money, "field 'refund_money'");
        target.refund_money = finder.castView(view, R.id.refund_money, "field 'refund_money'");
        view = finder.findRequiredView(source, R.id.refund_reality_money, "field 'refund_reality_money'");
        target.refund_reality_money = finder.castView(view, R.id.refund_reality_money, "field 'refund_reality_money'");
        view = finder.findRequiredView(source, R.id.refund_application_time, "field 'refund_application_time'");
        target.refund_application_time =finder.castView(view, R.id.refund_application_time, "field 'refund_application_time'");
        view = finder.findRequiredView(source, R.id.refund_reject_explain, "field 'refund_reject_explain'");
        target.refund_reject_explain = finder.castView(view, R.id.refund_reject_explain, "field 'refund_reject_explain'");
        view = finder.findRequiredView(source, R.id.refund_prompt, "field 'refund_prompt'");
        target.refund_prompt = finder.castView(view, R.id.refund_prompt, "field 'refund_prompt'");
        view = finder.findRequiredView(source, R.id.barter_reality_money, "field 'barter_reality_money'");
        target.barter_reality_money = finder.castView(view, R.id.barter_reality_money, "field 'barter_reality_money'");
        view = finder.findRequiredView(source, R.id.barter_logistics_company, "field 'barter_logistics_company'");
        target.barter_logistics_company = finder.castView(view, R.id.barter_logistics_company, "field 'barter_logistics_company'");
        view = finder.findRequiredView(source, R.id.barter_logistics_time, "field 'barter_logistics_time'");
        target.barter_logistics_time = finder.castView(view, R.id.barter_logistics_time, "field 'barter_logistics_time'");
        view = finder.findRequiredView(source, R.id.refund_repress_choose, "field 'refund_repress_choose'");
        target.refund_repress_choose = finder.castView(view, R.id.refund_repress_choose, "field 'refund_repress_choose'");
        view = finder.findRequiredView(source, R.id.ns_choose_company, "field 'ns_choose_company'");
        target.ns_choose_company = finder.castView(view, R.id.ns_choose_company, "field 'ns_choose_company'");
        view = finder.findRequiredView(source, R.id.refund_et_logistics, "field 'refund_et_logistics'");
        target.refund_et_logistics = finder.castView(view, R.id.refund_et_logistics, "field 'refund_et_logistics'");
        // refund_confirm_submit and refund_submit_confirm are two distinct ids and two distinct
        // fields. Swapping the ids between these pairs would put each view into the other's field
        // without any error, as long as both views share a type.
        view = finder.findRequiredView(source, R.id.refund_confirm_submit, "field 'refund_confirm_submit'");
        target.refund_confirm_submit = finder.castView(view, R.id.refund_confirm_submit, "field 'refund_confirm_submit'");
        view = finder.findRequiredView(source, R.id.refund_submit_confirm, "field 'refund_submit_confirm'");
        target.refund_submit_confirm = finder.castView(view, R.id.refund_submit_confirm, "field 'refund_submit_confirm'");
        view = finder.findRequiredView(source, R.id.refund_order_number, "field 'refund_order_number'");
        target.refund_order_number=finder.castView(view, R.id.refund_order_number, "field 'refund_order_number'");
        view = finder.findRequiredView(source, R.id.refund_goods_name, "field 'refund_goods_name'");
        target.refund_goods_name = finder.castView(view, R.id.refund_goods_name, "field 'refund_goods_name'");
        view = finder.findRequiredView(source, R.id.refund_goods_sku, "field 'refund_goods_sku'");
        target.refund_goods_sku = finder.castView(view, R.id.refund_goods_sku, "field 'refund_goods_sku'");
        view = finder.findRequiredView(source, R.id.refund_goods_numbers, "field 'refund_goods_numbers'");
        target.refund_goods_numbers = finder.castView(view, R.id.refund_goods_numbers, "field 'refund_goods_numbers'");
        view = finder.findRequiredView(source, R.id.refund_amount, "field 'refund_amount'");
        target.refund_amount = finder.castView(view, R.id.refund_amount, "field 'refund_amount'");
        view = finder.findRequiredView(source, R.id.refund_receipt_state, "field 'refund_receipt_state'");
        target.refund_receipt_state = finder.castView(view, R.id.refund_receipt_state, "field 'refund_receipt_state'");
        view = finder.findRequiredView(source, R.id.refund_reason, "field 'refund_reason'");
        target.refund_reason = finder.castView(view, R.id.refund_reason, "field 'refund_reason'");
        view = finder.findRequiredView(source, R.id.refund_apply_for, "field 'refund_apply_for'");
        target.refund_apply_for = finder.castView(view, R.id.refund_apply_for, "field 'refund_apply_for'");
        // The id and field keep the spelling refund_phonto_contair. Any rename must change the
        // R.id name and the field together, since only the id decides which view is found.
        view = finder.findRequiredView(source, R.id.refund_phonto_contair, "field 'refund_phonto_contair'");
        target.refund_phonto_contair = finder.castView(view, R.id.refund_phonto_contair, "field 'refund_phonto_contair'");
        view = finder.findRequiredView(source, R.id.audit_message_ll, "field 'auditMessageLl'");
        target.auditMessageLl = finder.castView(view, R.id.audit_message_ll, "field 'auditMessageLl'");
        view = finder.findRequiredView(source, R.id.audit_message, "field 'auditMsg'");
        target.auditMsg = finder.castView(view, R.id.audit_message, "field 'auditMsg'");
        view = finder.findRequiredView(source, R.id.refund_logistics_msg, "field 'refund_logistics_msg'");
        target.refund_logistics_msg = finder.castView(view, R.id.refund_logistics_msg, "field 'refund_logistics_msg'");
        view = finder.findRequiredView(source, R.id.refund_logistics_company, "field 'refund_logistics_company'");
        target.refund_logistics_company = finder.castView(view, R.id.refund_logistics_company, "field 'refund_logistics_company'");
        view = finder.findRequiredView(source, R.id.refund_logistics_number, "field 'refund_logistics_number'");
        target.refund_logistics_number = finder.castView(view, R.id.refund_logistics_number, "field 'refund_logistics_number'");
        view = finder.findRequiredView(source, R.id.refund_copy, "field 'refund_copy'");
        target.refund_copy = finder.castView(view, R.id.refund_copy, "field 'refund_copy'");
        view = finder.findRequiredView(source, R.id.refund_help, "field 'refund_help'");
        target.refund_help = finder.castView(view, R.id.refund_help, "field 'refund_help'");
        view = finder.findRequiredView(source, R.id.refund_service_number, "field 'refund_service_number'");
        target.refund_service_number = finder.castView(view, R.id.refund_service_number, "field 'refund_service_number'");
        view = finder.findRequiredView(source, R.id.refund_mode, "field 'refund_mode'");
        target.refund_mode = finder.castView(view, R.id.refund_mode, "field 'refund_mode'");
        // refund_apply_tiem is a separate view from refund_application_time bound earlier. Each is
        // looked up and cast on its own, so either can be removed from the layout only if its pair
        // here is removed too.
        view = finder.findRequiredView(source, R.id.refund_apply_tiem, "field 'refund_apply_tiem'");
        target.refund_apply_tiem = finder.castView(view, R.id.refund_apply_tiem, "field 'refund_apply_tiem'");
        view = finder.findRequiredView(source, R.id.refund_accept_time, "field 'refund_accept_time'");
        target.refund_accept_time = finder.castView(view, R.id.refund_accept_time, "field 'refund_accept_time'");
        view = finder.findRequiredView(source, R.id.refund_send_time, "field 'refund_send_time'");
        target.refund_send_time = finder.castView(view, R.id.refund_send_time, "field 'refund_send_time'");
        view = finder.findRequiredView(source, R.id.refund_confirm_time, "field 'refund_confirm_time'");
        target.refund_confirm_time = finder.castView(view, R.id.refund_confirm_time, "field 'refund_confirm_time'");
        view = finder.findRequiredView(source, R.id.refund_time, "field 'refund_time'");
        target.refund_time = finder.castView(view, R.id.refund_time, "field 'refund_time'");
        view = finder.findRequiredView(source, R.id.refund_number, "field 'refund_number'");
        target.refund_number = finder.castView(view, R.id.refund_number, "field 'refund_number'");
        view = finder.findRequiredView(source, R.id.refund_apply_again, "field 'refund_apply_again'");
        target.refund_apply_again = finder.castView(view, R.id.refund_apply_again, "field 'refund_apply_again'");
        // refundConfirmRefusal comes from R.id.refund_confirm_refusal, and confirmRefusal from
        // R.id.confirm_refusal. Both are bound independently, so keep the ids apart when editing
        // the layout.
        view = finder.findRequiredView(source, R.id.refund_confirm_refusal, "field 'refundConfirmRefusal'");
        target.refundConfirmRefusal = finder.castView(view, R.id.refund_confirm_refusal, "field 'refundConfirmRefusal'");
        view = finder.findRequiredView(source, R.id.confirm_refusal, "field 'confirmRefusal'");
        target.confirmRefusal = finder.castView(view, R.id.confirm_refusal, "field 'confirmRefusal'");
        // logisicsRemark is filled from R.id.refund_logistics_remark. The field keeps its own
        // spelling, which the description string repeats so that error messages match the field.
        view = finder.findRequiredView(source, R.id.refund_logistics_remark, "field 'logisicsRemark'");
        target.logisicsRemark = finder.castView(view, R.id.refund_logistics_remark, "field 'logisicsRemark'");

        // The last two bindings follow the same required-lookup pattern. Because bind throws at
        // the first missing id, receiptTime and confirmReceipt are set only if every earlier id
        // was found.
        view = finder.findRequiredView(source, R.id.receipt_time, "field 'receiptTime'");
        target.receiptTime = finder.castView(view, R.id.receipt_time, "field 'receiptTime'");
        // confirmReceipt is the final field bound. Once this line completes, all 63 fields on the
        // target point at views from source.
        view = finder.findRequiredView(source, R.id.confirm_receipt, "field 'confirmReceipt'");
        target.confirmReceipt = finder.castView(view, R.id.confirm_receipt, "field 'confirmReceipt'");
    }

    /**
     * Releases every view reference that bind stored, one assignment per field in the same order
     * as bind, so the target stops holding the view tree. Any field added to bind needs a matching
     * null here, or it keeps its view after unbinding. Nothing is looked up or checked, so calling
     * this on a target that was never bound just writes nulls.
     */
    @Override
    public void unbind(T target) {
        // After this method runs, any code on the target that reads these fields without a null
        // check will throw NullPointerException. Calls that touch the views must therefore come
        // before unbind, not after it.
        target.refund_rl = null;
        target.barterLogistics = null;
        target.baterShow = null;
        target.baterHint = null;
        target.barterAddressText = null;
        target.barterAddress = null;
        target.barter_address_normal = null;
        target.barter_address_edit = null;
        target.barterPolishing = null;
        target.barterPay = null;
        // barterDivider is cleared like every other field, even though bind stored it without a
        // cast.
        target.barterDivider = null;
        target.barter_ll_jiubi = null;
        target.barter_boot_jiubi = null;
        target.barter_address_arrow = null;
        target.barter_consignee = null;
        target.barter_phone = null;
        target.barter_detail_address = null;
        // headerBar is cleared here under its field name, not under the saleservice_titlebar id it
        // was found by. Unbinding never refers to ids at all.
        target.headerBar = null;
        target.saleservice_ll = null;
        target.refund_states = null;
        target.refund_money = null;
        target.refund_reality_money = null;
        target.refund_application_time = null;
        target.refund_reject_explain = null;
        target.refund_prompt = null;
        target.barter_reality_money = null;
        target.barter_logistics_company = null;
        target.barter_logistics_time = null;
        target.refund_repress_choose = null;
        target.ns_choose_company = null;
        target.refund_et_logistics = null;
        target.refund_confirm_submit = null;
        target.refund_submit_confirm = null;
        target.refund_order_number = null;
        target.refund_goods_name = null;
        target.refund_goods_sku = null;
        target.refund_goods_numbers = null;
        target.refund_amount = null;
        target.refund_receipt_state = null;
        target.refund_reason = null;
        target.refund_apply_for = null;
        target.refund_phonto_contair = null;
        target.auditMessageLl = null;
        target.auditMsg = null;
        target.refund_logistics_msg = null;
        target.refund_logistics_company = null;
        target.refund_logistics_number = null;
        target.refund_copy = null;
        target.refund_help = null;
        target.refund_service_number = null;
        target.refund_mode = null;
        target.refund_apply_tiem = null;
        target.refund_accept_time = null;
        target.refund_send_time = null;
        target.refund_confirm_time = null;
        target.refund_time = null;
        target.refund_number = null;
        target.refund_apply_again = null;
        target.refundConfirmRefusal = null;
        target.confirmRefusal = null;
        // logisicsRemark is cleared under its field spelling. A rename of that field must be made
        // here as well as in bind.
        target.logisicsRemark = null;
        target.receiptTime = null;
        // confirmReceipt is the last field bound and the last cleared. Keeping both lists in the
        // same order lets each bound field be matched to its null by position.
        target.confirmReceipt = null;
    }
}
