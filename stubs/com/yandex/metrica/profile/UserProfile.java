// Stand-in for the analytics SDK's user profile: the attribute values set on it.
package com.yandex.metrica.profile;

import java.util.HashMap;
import java.util.Map;

public class UserProfile {
    public final Map<String, String> values;

    private UserProfile(Map<String, String> values) {
        this.values = values;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, String> values = new HashMap<>();

        public Builder apply(Attribute.Update update) {
            values.put(update.key, update.value);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(values);
        }
    }
}
