/*
 * Declares an @Instrumented FrameLayout subclass with a protected no-argument constructor that
 * passes null to FrameLayout, and implements interface b from the load-more adapter package
 * through four overrides: a(boolean), a(), b() and c().
 */
package cn.garbevel.syyapp.main.presentation.message;

import android.widget.FrameLayout;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.bribevan.loadmore.adapter.b;

@Instrumented
public class CommentLoadMoreView extends FrameLayout
        implements b {
    protected CommentLoadMoreView() {
        super(null);
    }

    @Override
    public void a(boolean value) {
        if (!value) {
            throw null;
        }
        throw null;
    }

    @Override
    public void a() {
        throw null;
    }

    @Override
    public void b() {
        throw null;
    }

    @Override
    public void c() {
        throw null;
    }
}
