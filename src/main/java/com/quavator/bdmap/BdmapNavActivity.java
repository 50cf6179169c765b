/*
 * Reads the route node from the intent under BdmapLocActivity.ROUTE_PLAN_NODE and shows its name,
 * latitude and longitude in one plain text view. When the intent has no node, the text view stays
 * empty.
 */
package com.quavator.bdmap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

/**
 * The navigation screen the planned route opens; the navigator draws into it, here it names the
 * route's node.
 */
public class BdmapNavActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra(BdmapLocActivity.ROUTE_PLAN_NODE);
        if (node != null) view.setText(node.getName() + " " + node.getLatitude() + "," + node.getLongitude());
        setContentView(view);
    }
}
