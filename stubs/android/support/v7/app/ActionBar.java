package android.support.v7.app;

/** Stand-in for the support library's ActionBar: hands on to the framework's ActionBar. */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(String title) {
        bar.setTitle(title);
    }
}
