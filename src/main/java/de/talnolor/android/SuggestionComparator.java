package de.talnolor.android;

import java.util.Comparator;

/**
 * Compares search suggestions by score, position and name
 */
class SuggestionComparator implements Comparator {

    final LocationSearchAdapter owner;

    SuggestionComparator(LocationSearchAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public int compare(Object objA, Object objB) {
        return compareItems((Suggestion) objA, (Suggestion) objB);
    }

    /**
     * Orders by descending score, then ascending token position, then name ignoring case. Scores 5
     * and 3 give -2, so the score-5 item comes first.
     */
    public int compareItems(Suggestion a, Suggestion b) {
        int ret = b.getSortOrder() - a.getSortOrder();

        // if scores are identical, sort by the token's position in the respective string
        if (ret == 0) {
            ret = a.priority - b.priority;
        }

        // if still identical, compare the names without regard to capitals
        if (ret == 0) {
            ret = a.name.compareToIgnoreCase(b.name);
        }

        return ret;
    }
}
