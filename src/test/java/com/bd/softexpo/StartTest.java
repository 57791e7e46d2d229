package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bd.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppUtils.seminarList.clear();
        AppUtils.seminarDateList.clear();
        Screens.startServer();
    }

    @Test
    public void launcherShowsHomeWithTheServersEventAndSeminars() throws Exception {
        final Activity main = Screens.launch();
        assertTrue(main instanceof MainActivity);
        final RecyclerView list = main.findViewById(R.id.rclvEventList);
        Screens.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertEquals("Home", Screens.text(main, R.id.toolbar_title));
        assertEquals("SoftExpo 2017", Screens.text(main, R.id.tvHomeAppEventTitle));
        assertEquals("Opening Keynote", Screens.texts(list.getChildAt(0)).get(2));
    }
}
