/*
 * Connects an EpisodeActivity row's title text and marker image to the TextView9 and ImageView1
 * views, each looked up as required and cast into its field. bind returns an InnerUnbinder that
 * holds the row until unbind clears both fields.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EpisodeActivity$$ViewBinder<T extends EpisodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.TextView9, "field 'TextView1'");
    target.TextView1 = finder.castView(view, R.id.TextView9, "field 'TextView1'");
    view = finder.findRequiredView(source, R.id.ImageView1, "field 'ImageView1'");
    target.ImageView1 = finder.castView(view, R.id.ImageView1, "field 'ImageView1'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EpisodeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first unbind makes any later call throw instead of touching a
      // released row.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.TextView1 = null;
      target.ImageView1 = null;
    }
  }
}
