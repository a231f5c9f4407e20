/*
 * Delivers queued events to subscribers on the looper's thread. enqueue adds a pending post and
 * sends a handler message only when none is in flight, as tracked by handlerActive. handleMessage
 * then drains the queue until it is empty or the time budget runs out; in the latter case it posts
 * a fresh message to continue later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class HandlerPoster extends Handler implements Poster {

	public final PendingPostQueue queue;
	/**
	 * Time budget in milliseconds for one handleMessage pass before the looper is yielded to other
	 * messages.
	 */
	public final int maxMillisInLoop;
	public final EventBus eventBus;
	public boolean handlerActive;

	public HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInLoop) {
		super(looper);
		this.eventBus = eventBus;
		this.maxMillisInLoop = maxMillisInLoop;
		queue = new PendingPostQueue();
	}

	@Override
	public void enqueue(TagKey eventTarget, Object event) {
		PendingPost pendingPost = PendingPost.obtain(eventTarget, event);
		synchronized (this) {
			queue.enqueue(pendingPost);
			if (!handlerActive) {
				handlerActive = true;
				if (!sendMessage(obtainMessage())) {
					throw new EventBusException("Could not send handler message");
				}
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		boolean rescheduled = false;
		try {
			long started = SystemClock.uptimeMillis();
			while (true) {
				PendingPost pendingPost = queue.poll();
				if (pendingPost == null) {
					synchronized (this) {
						// Check again, this time in synchronized
						pendingPost = queue.poll();
						if (pendingPost == null) {
							handlerActive = false;
							return;
						}
					}
				}
				eventBus.invokeSubscriber(pendingPost);
				long timeInMethod = SystemClock.uptimeMillis() - started;
				if (timeInMethod >= maxMillisInLoop) {
					if (!sendMessage(obtainMessage())) {
						throw new EventBusException("Could not send handler message");
					}
					rescheduled = true;
					return;
				}
			}
		} finally {
			// If a subscriber throws, rescheduled is still false, so the flag is cleared and the
			// next enqueue sends a new message.
			handlerActive = rescheduled;
		}
	}
}
