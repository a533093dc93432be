/*
 * Screen that shows the MemberCustomerFragment instance in its container, with startActivity as
 * the launch helper taking any context.
 */
package com.ralsatix.mendian.ui.member.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.ui.BaseActivity;

/**
 * 客户管理: hosts the shared MemberCustomerFragment.
 */
public class MemberCustomerActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MemberCustomerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_customer);
        // replace puts the instance from getInstance into the container again on every onCreate,
        // including after a recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.member_customer_container, MemberCustomerFragment.getInstance())
                .commit();
    }
}
