/*
 * Walks all nine drawer items in order and checks that each becomes checked and sets the toolbar
 * to its title from R.array.nav_item_activity_titles. It also checks that each opens its screen: a
 * started activity for activity entries, otherwise the fragment in R.id.container.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import com.bd.fragment.AttractionFragment;
import com.bd.fragment.ExhibitorsFragment;
import com.bd.fragment.HomeFragment;
import com.bd.fragment.KeyFactsFragment;
import com.bd.fragment.SpeakersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** In the order of the drawer and of R.array.nav_item_activity_titles. */
    private static final Class<?>[] SCREENS = {HomeFragment.class, EventActivity.class,
            SpeakersFragment.class, MapFragmentActivity.class, ExhibitorsFragment.class, KeyFactsFragment.class,
            AttractionFragment.class, RegistrationActivity.class, AboutUsActivity.class};

    @Test
    public void eachItemOpensItsScreenIsCheckedAndTitlesTheToolbar() throws Exception {
        MainActivity main = Screens.home();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        String[] titles = main.getResources().getStringArray(R.array.nav_item_activity_titles);
        // Guards the SCREENS table: a drawer with a different item count would misalign the
        // indexes.
        assertEquals(9, menu.size());
        // Speakers first, so that Home then has to come back from the back stack.
        main.selectNavigationItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 9; i++) {
            // Goes through the menu's own action path, so the drawer's navigation listener is
            // exercised as a tap would exercise it.
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(titles[i], menu.getItem(i).isChecked());
            assertEquals(titles[i], Screens.text(main, R.id.toolbar_title));
            // Activity entries are judged by the class name of the next started intent, since they
            // open over Main rather than replacing the container.
            if (android.app.Activity.class.isAssignableFrom(SCREENS[i])) {
                assertEquals(titles[i], SCREENS[i].getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(titles[i], SCREENS[i],
                        main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            }
        }
    }
}
