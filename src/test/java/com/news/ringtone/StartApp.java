/*
 * Builds MainActivity once and prints its title, the network status text, the names of the
 * laid-out rows and the adapter's total; it asserts nothing, so only a crash fails it.
 */
package com.news.ringtone;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ringtone.newhot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, as Android would: MyAplication first, then MainActivity; then
 * prints what the main screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        System.out.println(((TextView) activity.findViewById(R.id.tvNotifi)).getText());
        RecyclerView list = activity.findViewById(R.id.rcListDanhSach);
        // Only rows laid out on screen are children, so fewer names than the printed total can
        // appear.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText());
        }
        System.out.println("(" + list.getAdapter().getItemCount() + " songs in the list)");
    }
}
