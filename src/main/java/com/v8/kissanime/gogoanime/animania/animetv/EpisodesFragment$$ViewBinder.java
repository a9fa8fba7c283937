/*
 * Connects EpisodesFragment's ListView2 field to the view with that id inside the fragment's
 * inflated layout. bind returns an InnerUnbinder holding the fragment; its unbind sets ListView2
 * to null and may run only once.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EpisodesFragment$$ViewBinder<T extends EpisodesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if the layout has no ListView2, since the view is required.
    view = finder.findRequiredView(source, R.id.ListView2, "field 'ListView2'");
    target.ListView2 = finder.castView(view, R.id.ListView2, "field 'ListView2'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EpisodesFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ListView2 = null;
    }
  }
}
