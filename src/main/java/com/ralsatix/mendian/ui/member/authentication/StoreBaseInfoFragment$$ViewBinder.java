/*
 * Wires fifteen views from the StoreBaseInfoFragment layout into that fragment's fields, and
 * clears those fields again. ButterKnife.bind(this, view) in the fragment's onCreateView lands in
 * bind. For each field, bind looks up its id under the source view, then casts the view to the
 * field's declared type. ButterKnife.unbind in onDestroyView lands in unbind, which nulls every
 * field that bind set. Between the two calls the fragment can use the fields; after unbind any
 * access to them meets null.
 */
package com.ralsatix.mendian.ui.member.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

public class StoreBaseInfoFragment$$ViewBinder<T extends StoreBaseInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent under source, so every id here must exist
        // in fragment_store_base_info, or the fragment fails while creating its view.
        view = finder.findRequiredView(source, R.id.store_entity_name, "field 'mEntityName'");
        // castView casts to the target field's type, EditText here. If the layout holds another
        // widget type under this id, it fails with the field name in the message.
        target.mEntityName = finder.castView(view, R.id.store_entity_name, "field 'mEntityName'");
        view = finder.findRequiredView(source, R.id.store_contact_address, "field 'mContactAddress'");
        target.mContactAddress = finder.castView(view, R.id.store_contact_address, "field 'mContactAddress'");
        view = finder.findRequiredView(source, R.id.store_detail_address, "field 'mDetailAddress'");
        target.mDetailAddress = finder.castView(view, R.id.store_detail_address, "field 'mDetailAddress'");
        // The offline and online containers bound here are the sections that the fragment's
        // showView makes visible, depending on its type value.
        view = finder.findRequiredView(source, R.id.offline_base_info, "field 'offlineBaseInfoLayout'");
        target.offlineBaseInfoLayout = finder.castView(view, R.id.offline_base_info, "field 'offlineBaseInfoLayout'");
        view = finder.findRequiredView(source, R.id.store_operation_platform, "field 'mOperationPlatform'");
        target.mOperationPlatform = finder.castView(view, R.id.store_operation_platform, "field 'mOperationPlatform'");
        view = finder.findRequiredView(source, R.id.store_shop_name, "field 'mShopName'");
        target.mShopName = finder.castView(view, R.id.store_shop_name, "field 'mShopName'");
        view = finder.findRequiredView(source, R.id.store_shop_link, "field 'mShopLink'");
        target.mShopLink = finder.castView(view, R.id.store_shop_link, "field 'mShopLink'");
        view = finder.findRequiredView(source, R.id.online_base_info, "field 'onlineBaseInfoLayout'");
        target.onlineBaseInfoLayout = finder.castView(view, R.id.online_base_info, "field 'onlineBaseInfoLayout'");
        view = finder.findRequiredView(source, R.id.store_contacts_name, "field 'mContactsName'");
        target.mContactsName = finder.castView(view, R.id.store_contacts_name, "field 'mContactsName'");
        view = finder.findRequiredView(source, R.id.store_phone_number, "field 'mPhoneNumber'");
        target.mPhoneNumber = finder.castView(view, R.id.store_phone_number, "field 'mPhoneNumber'");
        view = finder.findRequiredView(source, R.id.store_wechat_number, "field 'mWechatNumber'");
        target.mWechatNumber = finder.castView(view, R.id.store_wechat_number, "field 'mWechatNumber'");
        view = finder.findRequiredView(source, R.id.store_qq_number, "field 'mQqNumber'");
        target.mQqNumber = finder.castView(view, R.id.store_qq_number, "field 'mQqNumber'");
        // mQqLayout is the row hidden for type 4, separate from mQqNumber, the input inside it.
        view = finder.findRequiredView(source, R.id.store_qq_layout, "field 'mQqLayout'");
        target.mQqLayout = finder.castView(view, R.id.store_qq_layout, "field 'mQqLayout'");
        view = finder.findRequiredView(source, R.id.store_email, "field 'mEmail'");
        target.mEmail = finder.castView(view, R.id.store_email, "field 'mEmail'");
        view = finder.findRequiredView(source, R.id.base_info_comment, "field 'baseInfoCommentLayout'");
        target.baseInfoCommentLayout = finder.castView(view, R.id.base_info_comment, "field 'baseInfoCommentLayout'");
    }

    /**
     * Resets all fifteen fields in the same order bind filled them, so the fragment keeps no
     * references to the discarded view tree.
     */
    @Override
    public void unbind(T target) {
        target.mEntityName = null;
        target.mContactAddress = null;
        target.mDetailAddress = null;
        target.offlineBaseInfoLayout = null;
        target.mOperationPlatform = null;
        target.mShopName = null;
        target.mShopLink = null;
        target.onlineBaseInfoLayout = null;
        target.mContactsName = null;
        target.mPhoneNumber = null;
        target.mWechatNumber = null;
        target.mQqNumber = null;
        target.mQqLayout = null;
        target.mEmail = null;
        target.baseInfoCommentLayout = null;
    }
}
