package android.support.v4.app;

import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's FragmentTransaction under its shrunk name r: hands on to the
 * framework's FragmentTransaction.
 */
public class r {
    private final FragmentTransaction transaction;

    public r(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public r a(int transition) {
        transaction.setTransition(transition);
        return this;
    }

    public r b(g fragment) {
        transaction.hide(fragment);
        return this;
    }

    public r a(int containerId, g fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    public r a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int c() {
        return transaction.commit();
    }

    public int d() {
        return transaction.commitAllowingStateLoss();
    }
}
