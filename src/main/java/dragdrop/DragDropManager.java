package dragdrop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import layoututil.LayoutUtils;

/**
 * Reorders a list by dragging: a long press (or, with initiateOnMove, a move past the scroll slop)
 * lifts an item, moving the finger over other items moves it there, release drops it. Near either
 * end of the list it scrolls, and where it can scroll no further that edge glows. While nothing is
 * lifted, touches pass through so the list scrolls as usual.
 */
public class DragDropManager {
    public boolean initiateOnMove;
    public boolean initiateOnLongPress;
    public DragDropWrapperAdapter wrapperAdapter;
    public RecyclerView recyclerView;
    public float displayDensity = 1f;
    public int touchSlop;
    public int scrollTouchSlop;
    public AutoScroller autoScroller;
    public EdgeDecorator edgeDecorator;
    /** Item id of the lifted item, NO_ID while nothing is lifted. */
    public long draggingId = RecyclerView.NO_ID;
    public int startPosition;
    public ItemDraggableRange range;
    public float downX, downY, lastX, lastY;
    /** Alpha of the lifted item's view. */
    public static final float LIFTED = 0.6f;
    public RecyclerView.ViewHolder pressed;
    public final Rect bounds = new Rect();

    public final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (draggingId != RecyclerView.NO_ID) {
                onTouchEvent(rv, e);
                return true;
            }
            lastX = e.getX();
            lastY = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX;
                    downY = lastY;
                    View child = rv.findChildViewUnder(lastX, lastY);
                    pressed = child == null ? null : rv.getChildViewHolder(child);
                    if (pressed != null && initiateOnLongPress) {
                        rv.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moved = Math.max(Math.abs(lastX - downX), Math.abs(lastY - downY));
                    if (initiateOnMove && moved > scrollTouchSlop && startDrag()) {
                        return true;
                    }
                    if (moved > touchSlop) {
                        cancelPress();
                    }
                    break;
                default:
                    cancelPress();
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            lastX = e.getX();
            lastY = e.getY();
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                moveToFinger();
                autoScroller.start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                finishDrag(action == MotionEvent.ACTION_UP);
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // items slide under a still finger while the list scrolls
            moveToFinger();
        }
    };

    public DraggableItemAdapter<RecyclerView.ViewHolder> draggable() {
        return (DraggableItemAdapter<RecyclerView.ViewHolder>) wrapperAdapter.adapter;
    }

    public boolean isVertical() {
        return LayoutUtils.getOrientation(recyclerView) == RecyclerView.VERTICAL;
    }

    public void cancelPress() {
        recyclerView.removeCallbacks(longPress);
        pressed = null;
    }

    /** Lifts the pressed item if its adapter lets it go. */
    public boolean startDrag() {
        RecyclerView.ViewHolder holder = pressed;
        cancelPress();
        int position = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !draggable().onCheckCanStartDrag(holder,
                position, (int) (downX - holder.itemView.getLeft()), (int) (downY - holder.itemView.getTop()))) {
            return false;
        }
        range = draggable().onGetItemDraggableRange(holder, position);
        draggingId = holder.getItemId();
        startPosition = position;
        draggable().onItemDragStarted(position);
        holder.itemView.setAlpha(LIFTED);
        return true;
    }

    public RecyclerView.ViewHolder draggingHolder() {
        return recyclerView.findViewHolderForItemId(draggingId);
    }

    /** The view's span along the list, margins included: {start, end}. */
    public int[] span(View view) {
        recyclerView.getDecoratedBoundsWithMargins(view, bounds);
        return isVertical() ? new int[]{bounds.top, bounds.bottom} : new int[]{bounds.left, bounds.right};
    }

    /** Moves the lifted item to the place of the item under the finger. */
    public void moveToFinger() {
        RecyclerView.ViewHolder dragging = draggingHolder();
        if (draggingId == RecyclerView.NO_ID || dragging == null || recyclerView.hasPendingAdapterUpdates()) {
            return;
        }
        float at = isVertical() ? lastY : lastX;
        int[] lifted = span(dragging.itemView);
        int from = dragging.getAdapterPosition();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(child);
            int[] over = span(child);
            int to = target.getAdapterPosition();
            // the finger is over another item, past the lifted one on that item's side
            if (target != dragging && at >= over[0] && at < over[1] && (to < from ? at < lifted[0] : at >= lifted[1])
                    && from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION
                    && (range == null || range.checkInRange(to)) && draggable().onCheckCanDrop(from, to)) {
                wrapperAdapter.moveItem(from, to);
                // keep the lifted item in sight where it moved to, as at the list's first place
                if (recyclerView.getLayoutManager() instanceof ItemTouchHelper.ViewDropHandler) {
                    ((ItemTouchHelper.ViewDropHandler) recyclerView.getLayoutManager()).prepareForDrop(dragging.itemView, child, 0, 0);
                }
                return;
            }
        }
    }

    public void finishDrag(boolean dropped) {
        RecyclerView.ViewHolder dragging = draggingHolder();
        int position = dragging == null ? startPosition : dragging.getAdapterPosition();
        draggingId = RecyclerView.NO_ID;
        recyclerView.removeCallbacks(autoScroller);
        autoScroller.running = false;
        if (edgeDecorator != null) {
            edgeDecorator.release();
        }
        draggable().onItemDragFinished(startPosition, position, dropped);
        if (dragging != null) {
            dragging.itemView.setAlpha(1f);
        }
    }

    /** Scrolls the list while the lifted item is held near one of its ends. */
    public static class AutoScroller implements Runnable {
        public final DragDropManager manager;
        public boolean running;

        public AutoScroller(DragDropManager manager) {
            this.manager = manager;
        }

        public void start() {
            if (!running) {
                running = true;
                run();
            }
        }

        @Override
        public void run() {
            DragDropManager m = manager;
            RecyclerView rv = m.recyclerView;
            boolean vertical = m.isVertical();
            float size = vertical ? rv.getHeight() : rv.getWidth();
            float at = vertical ? m.lastY : m.lastX;
            float zone = Math.min(size / 4, 48 * m.displayDensity);
            // -1 towards the start, 1 towards the end, by how deep into the zone the finger is
            float depth = at < zone ? -(zone - at) / zone : at > size - zone ? (at - size + zone) / zone : 0;
            if (m.draggingId == RecyclerView.NO_ID || depth == 0 || zone <= 0) {
                running = false;
                return;
            }
            int direction = depth < 0 ? -1 : 1;
            boolean canScroll = vertical ? rv.canScrollVertically(direction) : rv.canScrollHorizontally(direction);
            if (canScroll) {
                int step = (int) (depth * 12 * m.displayDensity);
                rv.scrollBy(vertical ? 0 : step, vertical ? step : 0);
            } else if (m.edgeDecorator != null) {
                m.edgeDecorator.pull(direction < 0 ? 0 : 1, Math.abs(depth) * 0.05f);
            }
            rv.postOnAnimation(this);
        }
    }
}
