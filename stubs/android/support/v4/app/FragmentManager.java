package android.support.v4.app;

import android.app.Fragment;

import java.util.List;

/** Stand-in for the support library's FragmentManager: hands on to the framework's. */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public r a() {
        return new r(manager.beginTransaction());
    }

    public int d() {
        return manager.getBackStackEntryCount();
    }

    public List<Fragment> e() {
        return manager.getFragments();
    }
}
