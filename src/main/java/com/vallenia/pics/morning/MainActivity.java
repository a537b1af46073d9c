/*
 * Sets the main layout and, on a fresh start, adds HomeFragment tagged with the home string. Back
 * first pops screens pushed on the back stack and leaves only when none is left.
 */
package com.vallenia.pics.morning;

import android.app.Activity;
import android.os.Bundle;

import com.vallenia.pics.home.HomeFragment;

/** The launcher: holds the home screen in frame_layout, with the screens it opens added over it. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the FragmentManager restores the fragment
        // itself, and adding it again would put a second home in frame_layout.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.frame_layout, new HomeFragment(), getString(R.string.home)).commit();
        }
    }

    /** Back pops the screen over the home screen, and the title goes back with it. */
    @Override
    public void onBackPressed() {
        // Returns true only when it removed a back-stack entry. With nothing to pop, the default
        // back handling finishes the activity.
        if (getFragmentManager().popBackStackImmediate()) {
            getActionBar().setTitle(R.string.app_name);
        } else {
            super.onBackPressed();
        }
    }
}
