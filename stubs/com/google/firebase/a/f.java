// Stand-in for Firebase Remote Config's settings and their builder f.a (not served by Maven
// Central); a() reports developer mode, off as the callers set nothing else.
package com.google.firebase.a;

public class f {
    public boolean a() {
        return false;
    }

    public static class a {
        public f a() {
            return new f();
        }
    }
}
