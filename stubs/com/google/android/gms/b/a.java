// Stand-in for Play Services' task completion listener (not served by Maven Central).
package com.google.android.gms.b;

public interface a<T> {
    void a(b<T> task);
}
