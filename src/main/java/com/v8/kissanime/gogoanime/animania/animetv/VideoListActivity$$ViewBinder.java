/*
 * Connects the row view's four widgets to the fields of a VideoListActivity and later clears them.
 * bind looks up each id in the source, casts the view to the field's type and stores it, then
 * returns an unbinder that holds the target.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VideoListActivity$$ViewBinder<T extends com.v8.kissanime.gogoanime.animania.animetv.VideoListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Ids and field names are numbered differently: TextView10 fills TextView1, TextView11 fills
    // TextView2, Download1 fills Button1 and Play1 fills Button2. The quoted text names the field
    // in the failure message if a required view is absent.
    view = finder.findRequiredView(source, R.id.TextView10, "field 'TextView1'");
    target.TextView1 = finder.castView(view, R.id.TextView10, "field 'TextView1'");
    view = finder.findRequiredView(source, R.id.TextView11, "field 'TextView2'");
    target.TextView2 = finder.castView(view, R.id.TextView11, "field 'TextView2'");
    view = finder.findRequiredView(source, R.id.Download1, "field 'Button1'");
    target.Button1 = finder.castView(view, R.id.Download1, "field 'Button1'");
    view = finder.findRequiredView(source, R.id.Play1, "field 'Button2'");
    target.Button2 = finder.castView(view, R.id.Play1, "field 'Button2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.v8.kissanime.gogoanime.animania.animetv.VideoListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.TextView1 = null;
      target.TextView2 = null;
      target.Button1 = null;
      target.Button2 = null;
    }
  }
}
