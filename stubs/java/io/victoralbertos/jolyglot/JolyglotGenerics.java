// Stand-in for Jolyglot's JolyglotGenerics: the JSON converter RxCache persists with. Only what the
// RxCache stand-in uses.
package io.victoralbertos.jolyglot;

import java.lang.reflect.Type;

public interface JolyglotGenerics {
    String toJson(Object src);

    <T> T fromJson(String json, Type typeOfT);
}
