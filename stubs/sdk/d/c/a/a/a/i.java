/* Stand-in for the billing library (not rebuilt): answers unpaid; only a test reports a purchase or a listing. */
package d.c.a.a.a;

/** The details of a purchase. */
public class i {
}
