package listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;

/**
 * Shows the selected tab's page; the Text tab, hidden until a text is selected, shows with it.
 */
public class TabChangeListener implements TabLayout.OnTabSelectedListener {
    public final EditPhotoActivity activity;

    public TabChangeListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        tab.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
