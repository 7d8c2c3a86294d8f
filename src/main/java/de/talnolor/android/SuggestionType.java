/*
 * Sources a Suggestion can come from; Suggestion derives its flags and sort rank from these.
 */
package de.talnolor.android;

enum SuggestionType {
    FIXED,
    HISTORY,
    CONTACTS,
    KERNEL,
    ONLINE
}
