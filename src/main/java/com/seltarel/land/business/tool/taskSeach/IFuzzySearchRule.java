/*
 * Decides whether a query matches an item's source key and its list of keys.
 */
package com.seltarel.land.business.tool.taskSeach;

import java.util.List;

public interface IFuzzySearchRule {
    boolean accept(CharSequence charSequence, String str, List<String> keys);
}
