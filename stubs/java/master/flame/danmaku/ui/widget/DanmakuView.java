// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the bullet-comment view, a plain View
// that keeps the prepared / paused / released state the screen asks about.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    private boolean prepared;
    private boolean paused;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** true once comments have been prepared for showing (nothing prepares them here) */
    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Stops and drops everything; the view is prepared no more. */
    public void release() {
        prepared = false;
        paused = false;
    }
}
