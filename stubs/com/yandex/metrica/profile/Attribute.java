// Stand-in for the analytics SDK's profile attributes: a named value to set on a UserProfile.
package com.yandex.metrica.profile;

public class Attribute {
    private final String key;

    private Attribute(String key) {
        this.key = key;
    }

    public static Attribute name() {
        return new Attribute("name");
    }

    public static Attribute customString(String key) {
        return new Attribute(key);
    }

    public Update withValue(String value) {
        return new Update(key, value);
    }

    public static class Update {
        final String key;
        final String value;

        Update(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
