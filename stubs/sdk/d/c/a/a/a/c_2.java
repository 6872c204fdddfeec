/* Stand-in for the billing library (not rebuilt): answers unpaid; only a test reports a purchase or a listing. */
package d.c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The billing processor. */
public class c_2 {
    /** Error code given when a purchase is refused. */
    public static final int PURCHASE_REFUSED = 102;

    /** The processor last created, for a test's own calls. */
    public static c_2 last;

    private final c_3 handler;
    private final Set<String> subscribed = new HashSet<>();
    private static final Map<String, h> listings = new HashMap<>();

    /** q() initialised, g() history restored, x(id, details) purchased, p(code, error) failed. */
    public interface c_3 {
        void q();

        void g();

        void x(String productId, i details);

        void p(int errorCode, Throwable error);
    }

    public c_2(Context context, String licenseKey, c_3 handler) {
        this.handler = handler;
        last = this;
    }

    /** Initialises billing. */
    public void x() {
        post(new Runnable() {
            public void run() {
                handler.q();
            }
        });
    }

    /** Subscribes: always refused here. */
    public boolean K(Activity activity, String productId) {
        post(new Runnable() {
            public void run() {
                handler.p(PURCHASE_REFUSED, null);
            }
        });
        return false;
    }

    /** Handles an activity result: none is billing's here. */
    public boolean w(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Releases billing. */
    public void G() {}

    /** Whether the user is subscribed to the product. */
    public boolean B(String productId) {
        return subscribed.contains(productId);
    }

    /** The product's listing, or null. */
    public h u(String productId) {
        return listings.get(productId);
    }

    /** A test's own call: the store reports a purchase. */
    public void reportPurchase(String productId) {
        subscribed.add(productId);
        handler.x(productId, new i());
    }

    /** A test's own call: the store lists the product. */
    public static void setListing(String productId, h listing) {
        listings.put(productId, listing);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
