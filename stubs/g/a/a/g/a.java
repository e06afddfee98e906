// Stand-in for the reactive library's observer (not served by Maven Central).
package g.a.a.g;

public interface a<T> {
    /** Completion, after g(value). */
    void a();

    void g(T value);

    void onError(Throwable throwable);
}
