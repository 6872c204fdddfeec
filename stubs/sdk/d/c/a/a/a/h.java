/* Stand-in for the billing library (not rebuilt): answers unpaid; only a test reports a purchase or a listing. */
package d.c.a.a.a;

/** A product listing: i has a trial, l has an intro price, e price, f currency. */
public class h {
    public final boolean i;
    public final boolean l;
    public final Double e;
    public final String f;

    public h(boolean i, boolean l, Double e, String f) {
        this.i = i;
        this.l = l;
        this.e = e;
        this.f = f;
    }
}
