/*
 * Shows the activity_order_pickup_detail layout as its content and adds no other behavior beyond
 * onCreate.
 */
package com.ralsatix.mendian.ui.member.storeorder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralsatix.mendian.R;

public class OrderPickupDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pickup_detail);
    }
}
