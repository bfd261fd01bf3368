/*
 * Stand-in for the kankan wheel widget, which no registry serves: a small wheel that shows its
 * adapter's current item and turns one item for each step of a vertical drag (up for the next).
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends FrameLayout {
	private AbstractWheelTextAdapter adapter;
	private int currentItem = 0;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		adapter = viewAdapter;
		currentItem = 0;
		showCurrentItem();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Only the current item is shown; the kankan wheel also draws the items around it.
	 */
	private void showCurrentItem() {
		View cached = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		addView(adapter.getItem(currentItem, cached, this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float step = 24 * getResources().getDisplayMetrics().density;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && adapter != null) {
			int steps = (int) ((lastY - event.getY()) / step);
			if (steps != 0) {
				lastY -= steps * step;
				currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps));
				showCurrentItem();
			}
		}
		return true;
	}
}
