/*
 * Stand-in for the obfuscated support-library class android.support.v4.app.ax, the fragment
 * transaction under the names app.MainActivity uses: each call is handed on to the support
 * library's FragmentTransaction it wraps.
 */
package android.support.v4.app;

public class ax {
    private final FragmentTransaction transaction;

    public ax(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** setCustomAnimations(enter, exit) */
    public ax a(int enter, int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    /** add(containerViewId, fragment) */
    public ax a(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** remove(fragment) */
    public ax a(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** hide(fragment) */
    public ax b(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** show(fragment) */
    public ax c(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** commit() */
    public int a() {
        return transaction.commit();
    }
}
