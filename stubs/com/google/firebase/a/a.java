// Stand-in for Firebase Remote Config (not served by Maven Central): keeps its settings and the
// defaults loaded from an XML resource; there is no server here, so a fetch finds nothing.
package com.google.firebase.a;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.b.b;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static final a instance = new a();
    private final Map<String, String> values = new HashMap<>();
    private f settings = new f.a().a();

    /**
     * Hands back one shared instance with no setup; the real singleton needs the default Firebase
     * app initialized first.
     */
    public static a a() {
        return instance;
    }

    public void a(f settings) {
        this.settings = settings;
    }

    /** Loads the key/value entries of a defaults XML resource. */
    public void a(int xmlResId) {
        try {
            // The callers give no context, so the running application's own is taken.
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            XmlResourceParser parser = context.getResources().getXml(xmlResId);
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    values.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
            parser.close();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read remote config defaults", e);
        }
    }

    /** The key's value as a long, 0 when it is absent. */
    public long a(String key) {
        String value = values.get(key);
        return value == null ? 0 : Long.parseLong(value);
    }

    /** Activates the fetched values: nothing is ever fetched here, so nothing changes. */
    public boolean b() {
        return false;
    }

    public d c() {
        return new d(settings);
    }

    /** No server is reachable here: the task completes at once and reports that nothing came. */
    public b<Void> a(long cacheExpirationSeconds) {
        return new b<>(false);
    }
}
