/*
 * Callbacks for user actions on one item of type T.
 */
package de.talnolor.ui.notification.viewmodel;

public interface ItemActionListener<T> {
    void onClick(T t);

    void onDelete(T t);

    void onEdit(T t);

    void onToggle(T t);

    void onDetails(T t);
}
