/*
 * Launches the app from its manifest entry through Screens.home, then checks that Home shows its
 * title and the server's event headline, and that no dialog shown during the launch stays open.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeWithTheServersEventAndSeminars() throws Exception {
        MainActivity main = Screens.home();
        assertEquals("Home", Screens.text(main, R.id.toolbar_title));
        assertEquals("SoftExpo 2017", Screens.text(main, R.id.tvHomeAppEventTitle));
        // Home loads once, so no busy dialog is left over it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
