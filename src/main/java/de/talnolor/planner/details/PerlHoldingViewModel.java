/*
 * Base for each row of the details list. Rows form a doubly linked chain through previous and
 * next. Subclasses report marker and line ("perl") colors and styles, which stop rows derive from
 * their neighbours. Linking either side links the other side back and notifies data binding, so
 * bound views redraw.
 */
package de.talnolor.planner.details;

import android.databinding.BaseObservable;
import android.support.annotation.NonNull;

import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;

public abstract class PerlHoldingViewModel extends BaseObservable implements AlternativeJourneysAdapter {

    protected PerlHoldingViewModel previous;
    protected PerlHoldingViewModel next;

    public abstract int getMarkerColor();

    public abstract MarkerStyle getMarkerStyle();

    public abstract int getUpperPerlColor();

    public abstract LineStyle getUpperPerlStyle();

    public abstract int getLowerPerlColor();

    public abstract LineStyle getLowerPerlStyle();

    /**
     * The inequality check ends the mutual recursion. a.linkPrevious(b) sets a.previous, then
     * b.linkNext(a) sets b.next and calls a.linkPrevious(b), which now finds previous == b and
     * returns. Each object therefore notifies its properties once.
     */
    public void linkPrevious(@NonNull PerlHoldingViewModel newPrevious) {
        if (previous != newPrevious) {
            previous = newPrevious;
            newPrevious.linkNext(this);
            // data binding property ids of the perl and marker properties
            notifyPropertyChanged(87);
            notifyPropertyChanged(88);
            notifyPropertyChanged(49);
            notifyPropertyChanged(45);
            notifyPropertyChanged(46);
        }
    }

    public void linkNext(@NonNull PerlHoldingViewModel newNext) {
        // Replacing a link leaves the former neighbour's pointer back to this row unchanged.
        if (next != newNext) {
            next = newNext;
            newNext.linkPrevious(this);
            notifyPropertyChanged(87);
            notifyPropertyChanged(88);
            notifyPropertyChanged(49);
            notifyPropertyChanged(45);
            notifyPropertyChanged(46);
        }
    }
}
