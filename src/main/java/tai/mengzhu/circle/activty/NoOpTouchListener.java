/*
 * Shared stateless touch listener that returns false, so it never consumes a touch.
 */
package tai.mengzhu.circle.activty;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
  public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    return false;
  }
}
