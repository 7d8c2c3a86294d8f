package de.talnolor.android;

import java.util.Comparator;

/**
 * Compares search suggestions by score, position and name
 */
class SuggestionComparator implements Comparator {

    final LocationSuggestionAdapter owner;

    SuggestionComparator(LocationSuggestionAdapter adapter) {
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
        int ret = b.getScore() - a.getScore();

        // if scores are identical, sort by the token's position in the respective string
        if (ret == 0) {
            ret = a.position - b.position;
        }

        // if still identical, compare the names without regard to capitals
        if (ret == 0) {
            ret = a.name.compareToIgnoreCase(b.name);
        }

        return ret;
    }
}
