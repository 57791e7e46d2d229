package com.bd.softexpo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeWithTheServersEventAndSeminars() throws Exception {
        MainActivity main = Screens.home();
        assertEquals("Home", Screens.text(main, R.id.toolbar_title));
        assertEquals("SoftExpo 2017", Screens.text(main, R.id.tvHomeAppEventTitle));
    }
}
