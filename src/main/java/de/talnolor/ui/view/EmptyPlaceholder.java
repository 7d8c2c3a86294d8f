package de.talnolor.ui.view;

/**
 * Class with no fields or behaviour; its constructor does nothing.
 */
class EmptyPlaceholder {

    EmptyPlaceholder() {
        
    }
}
