// Stand-in for Firebase Remote Config's info (not served by Maven Central): a() gives the
// settings in force.
package com.google.firebase.a;

public class d {
    private final f settings;

    d(f settings) {
        this.settings = settings;
    }

    public f a() {
        return settings;
    }
}
