package de.talnolor.ui.draganddrop;

/**
 * Told when the avatar of a {@link DragAndDropLayout} was dropped: the tag of where it started and of where it landed.
 */
public interface DragAndDropEventListener<T> {

    void onDrop(T start, T target);
}
