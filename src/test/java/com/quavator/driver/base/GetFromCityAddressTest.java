package com.quavator.driver.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.quavator.driver.R;
import com.quavator.stub.server.OrdersPart;
import com.quavator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetFromCityAddressTest {

    @Test
    public void dialogReturnsThePickedSuggestion() {
        StubServer.reset();
        OrdersPart places = StubServer.get().part(OrdersPart.class);
        places.addPlace("邮科院", "洪山区邮科院路88号", "武汉市", "洪山区", 30.50, 114.40);
        places.addPlace("邮科院地铁站", "洪山区珞喻路", "武汉市", "洪山区", 30.51, 114.41);
        places.addPlace("邮科院小区", "咸安区温泉路", "咸宁市", "咸安区", 29.84, 114.32);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[2];
        GetFromCityAddress dialog = new GetFromCityAddress(a, (city, address) -> {
            picked[0] = city;
            picked[1] = address;
        });
        dialog.show();
        ListView suggestions = dialog.findViewById(R.id.dai_listView);
        assertEquals(2, suggestions.getAdapter().getCount());
        suggestions.performItemClick(suggestions.getAdapter().getView(1, null, suggestions), 1, 1);
        dialog.findViewById(R.id.lb_custom_dialog_btn_back).performClick();
        assertArrayEquals(new String[]{"武汉", "邮科院地铁站"}, picked);
    }
}
