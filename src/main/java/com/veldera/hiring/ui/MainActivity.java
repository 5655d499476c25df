/*
 * Hosts the app's main screens inside a scaling side menu. The menu wraps the activity, lists five
 * sections, shows the app version and receives every touch event. On first creation it shows
 * PositionsFragment under the positions title. After that, MainMenuItemClickListener and other
 * callers switch content through replaceFragment and selectMenuItem. Back closes an open menu
 * before leaving the activity.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sidemenu.widget.ScaleSideMenu;
import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;

public class MainActivity extends BaseActionBarActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    private MainMenuAdapter menuAdapter;
    private MainMenuItem[] menuItems;
    private ScaleSideMenu slidingMenu;

    /**
     * Every fragment is added under the same tag and replaces whatever frag_container holds, with
     * a fade transition.
     */
    void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_container, fragment, "main_activity_frag")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    private void initSlidingMenu() {
        slidingMenu = new ScaleSideMenu(this);
        slidingMenu.setBackground(R.drawable.left_menu_bg);
        slidingMenu.attachToActivity(this);
        slidingMenu.setScaleValue(0.76f);
        slidingMenu.setMenuWidthRatio(0.65f);
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout menuRootView = (RelativeLayout) inflater.inflate(R.layout.left_menu_view, null);
        ListView listMenu = (ListView) menuRootView.findViewById(R.id.list_menu);
        TextView versionView = (TextView) menuRootView.findViewById(R.id.version);
        String version = BlbApp.getInstance().getAppVersion();
        versionView.setText(getString(R.string.version, version));
        slidingMenu.setCustomView(menuRootView);
        slidingMenu.setSwipeEnabled(2, false);
        // The array order defines the indexes used by selectMenuItem: 0 is positions and 4 is
        // favorites.
        menuItems = new MainMenuItem[]{
                new MainMenuItem(this, R.string.browse_positions, R.drawable.ic_menu_item_positions),
                new MainMenuItem(this, R.string.candidates, R.drawable.ic_menu_item_candidates),
                new MainMenuItem(this, R.string.account_info, R.drawable.ic_menu_item_account),
                new MainMenuItem(this, R.string.personal_center, R.drawable.ic_menu_item_me),
                new MainMenuItem(this, R.string.my_favorites, R.drawable.ic_menu_item_favorites),
        };
        menuAdapter = new MainMenuAdapter(this, getApplicationContext(), menuItems);
        listMenu.setAdapter(menuAdapter);
        listMenu.setOnItemClickListener(new MainMenuItemClickListener(this));
    }

    @Override
    protected void initViews() {
    }

    /**
     * The index must be 0 to 4 to match menuItems. The adapter highlights that row, and the title
     * follows the item's text resource.
     */
    void selectMenuItem(int index) {
        menuAdapter.setSelectedIndex(index);
        menuAdapter.notifyDataSetChanged();
        setTitle(menuItems[index].textRes);
    }

    public void setSlidingEnabled(boolean enable) {
        slidingMenu.setSwipeEnabled(1, enable);
    }

    public void toggleMenu() {
        if (slidingMenu.isOpened()) {
            slidingMenu.closeMenu();
        } else {
            slidingMenu.openMenu(1);
        }
    }

    public void closeMenu() {
        slidingMenu.closeMenu();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // All touches go to the side menu and its return value is used; the activity's own
        // dispatch is not called here.
        return slidingMenu.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (slidingMenu.isOpened()) {
            closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initSlidingMenu();
        // On recreation the fragment manager restores the earlier fragment, so adding one here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            setTitle(R.string.browse_positions);
            replaceFragment(new PositionsFragment());
        }
    }
}
