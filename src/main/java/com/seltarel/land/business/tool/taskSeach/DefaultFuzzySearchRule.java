/*
 * Accepts a candidate when its source string, lowercased, contains the lowercased query; a null
 * source never matches and the key list is not consulted.
 */
package com.seltarel.land.business.tool.taskSeach;

import java.util.List;

public class DefaultFuzzySearchRule implements IFuzzySearchRule {
    @Override
    public boolean accept(CharSequence charSequence, String str, List<String> keys) {
        if (str == null) return false;
        return str.toLowerCase().contains(charSequence.toString().toLowerCase());
    }
}
