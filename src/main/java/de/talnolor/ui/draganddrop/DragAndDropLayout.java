package de.talnolor.ui.draganddrop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;

/**
 * Holds views tagged with tag_drag_and_drop and an avatar above them. The avatar can be dragged from its default
 * position onto another tagged view; the listener then gets the tag under the default position and the tag of the
 * view it was dropped on. The avatar then returns to its default position.
 */
public class DragAndDropLayout extends FrameLayout {

    private final ImageView avatarView;
    private DragAndDropEventListener listener;
    private float defaultX;
    private float defaultY;
    private boolean dragging;
    private float touchOffsetX;
    private float touchOffsetY;

    public DragAndDropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        avatarView.setImageResource(R.drawable.haf_ic_spot);
        avatarView.setVisibility(INVISIBLE);
        addView(avatarView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDragAndDropEventListener(DragAndDropEventListener<?> listener) {
        this.listener = listener;
    }

    /** The picture of the avatar, e.g. the user's chosen face. */
    public void setAvatarFace(android.graphics.drawable.Drawable face) {
        avatarView.setImageDrawable(face);
    }

    public View getAvatarView() {
        return avatarView;
    }

    /** Places the avatar (its top left corner, in this layout's coordinates) and shows it. */
    public void setAvatarDefaultPosition(float x, float y) {
        defaultX = x;
        defaultY = y;
        resetAvatar();
        avatarView.setVisibility(VISIBLE);
        avatarView.bringToFront();
    }

    public void resetAvatar() {
        avatarView.setX(defaultX);
        avatarView.setY(defaultY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && avatarView.getVisibility() == VISIBLE
                && event.getX() >= avatarView.getX() && event.getX() <= avatarView.getX() + avatarView.getWidth()
                && event.getY() >= avatarView.getY() && event.getY() <= avatarView.getY() + avatarView.getHeight()) {
            dragging = true;
            touchOffsetX = event.getX() - avatarView.getX();
            touchOffsetY = event.getY() - avatarView.getY();
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("unchecked")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                avatarView.setX(event.getX() - touchOffsetX);
                avatarView.setY(event.getY() - touchOffsetY);
                return true;
            case MotionEvent.ACTION_UP:
                Object start = tagAt(this, (int) (defaultX + avatarView.getWidth() / 2f), (int) (defaultY + avatarView.getHeight() / 2f));
                Object target = tagAt(this, (int) event.getX(), (int) event.getY());
                dragging = false;
                resetAvatar();
                if (listener != null && target != null && target != start) listener.onDrop(start, target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                resetAvatar();
                return true;
            default:
                return true;
        }
    }

    /** The drag and drop tag of the innermost tagged view at (x, y), given in the coordinates of group. */
    private Object tagAt(ViewGroup group, int x, int y) {
        Rect bounds = new Rect();
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child == avatarView || child.getVisibility() != VISIBLE) continue;
            child.getHitRect(bounds);
            if (!bounds.contains(x, y)) continue;
            if (child instanceof ViewGroup) {
                Object inner = tagAt((ViewGroup) child, x - child.getLeft(), y - child.getTop());
                if (inner != null) return inner;
            }
            Object tag = child.getTag(R.id.tag_drag_and_drop);
            if (tag != null) return tag;
        }
        return null;
    }
}
