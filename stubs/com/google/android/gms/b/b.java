// Stand-in for Play Services' task (not served by Maven Central): a task that is complete when
// made; a() says whether it succeeded, and a listener added to it is called at once.
package com.google.android.gms.b;

public class b<T> {
    private final boolean successful;

    public b(boolean successful) {
        this.successful = successful;
    }

    public boolean a() {
        return successful;
    }

    public b<T> a(a<T> listener) {
        listener.a(this);
        return this;
    }
}
