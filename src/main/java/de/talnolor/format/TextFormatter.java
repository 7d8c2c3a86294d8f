/*
 * Contract for turning a ConSection into text, with fallback text.
 */
package de.talnolor.format;

import de.talnolor.data.ConSection;

public interface TextFormatter {
    CharSequence formatText(ConSection conSection);
    CharSequence getDefaultText();
}
