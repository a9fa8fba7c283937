/*
 * Connects a DownloadList row's two text fields and its delete button to the TextView13,
 * TextView14 and DeleteButton views, each looked up as required and cast into its field. bind
 * returns an InnerUnbinder that keeps the row until unbind sets all three fields to null.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DownloadList$$ViewBinder<T extends DownloadList> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if the view is absent from the inflated layout, so every one of
    // these ids must exist in it.
    view = finder.findRequiredView(source, R.id.TextView13, "field 'TextView1'");
    target.TextView1 = finder.castView(view, R.id.TextView13, "field 'TextView1'");
    view = finder.findRequiredView(source, R.id.TextView14, "field 'TextView2'");
    target.TextView2 = finder.castView(view, R.id.TextView14, "field 'TextView2'");
    view = finder.findRequiredView(source, R.id.DeleteButton, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.DeleteButton, "field 'deleteButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DownloadList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since the target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.TextView1 = null;
      target.TextView2 = null;
      target.deleteButton = null;
    }
  }
}
