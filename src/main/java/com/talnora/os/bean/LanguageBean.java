package com.talnora.os.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Localised UI strings by key; when set on Controls it replaces the language-prefixed string
 * resources (see BaseLinearLayout.createString).
 */
public class LanguageBean {
    /**
     * The getter hands out this map itself, not a copy, so callers fill it through getValueMaps.
     */
    private final Map<String, String> valueMaps = new HashMap<String, String>();

    public Map<String, String> getValueMaps() {
        return valueMaps;
    }
}
