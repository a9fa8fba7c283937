/*
 * Looks up the nine views of a DetailsFragment layout by id, casts each to its field's type and
 * stores it in the fragment. The returned unbinder later sets those same fields back to null.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.loopj.android.image.SmartImageView;

public class DetailsFragment$$ViewBinder<T extends com.v8.kissanime.gogoanime.animania.animetv.DetailsFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field when its id is missing, and
   * castView fails when the view is not of the field's type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.SmartImage1, "field 'SmartImage1'");
    target.SmartImage1 = finder.castView(view, R.id.SmartImage1, "field 'SmartImage1'");
    view = finder.findRequiredView(source, R.id.TextView1, "field 'TextView1'");
    target.TextView1 = finder.castView(view, R.id.TextView1, "field 'TextView1'");
    view = finder.findRequiredView(source, R.id.TextView2, "field 'TextView2'");
    target.TextView2 = finder.castView(view, R.id.TextView2, "field 'TextView2'");
    view = finder.findRequiredView(source, R.id.TextView3, "field 'TextView3'");
    target.TextView3 = finder.castView(view, R.id.TextView3, "field 'TextView3'");
    view = finder.findRequiredView(source, R.id.TextView4, "field 'TextView4'");
    target.TextView4 = finder.castView(view, R.id.TextView4, "field 'TextView4'");
    view = finder.findRequiredView(source, R.id.TextView5, "field 'TextView5'");
    target.TextView5 = finder.castView(view, R.id.TextView5, "field 'TextView5'");
    view = finder.findRequiredView(source, R.id.TextView6, "field 'TextView6'");
    target.TextView6 = finder.castView(view, R.id.TextView6, "field 'TextView6'");
    view = finder.findRequiredView(source, R.id.TextView7, "field 'TextView7'");
    target.TextView7 = finder.castView(view, R.id.TextView7, "field 'TextView7'");
    view = finder.findRequiredView(source, R.id.TextView8, "field 'TextView8'");
    target.TextView8 = finder.castView(view, R.id.TextView8, "field 'TextView8'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example one that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simplifies the development of {@code Unbinder} implementations.
   */
  protected static class InnerUnbinder<T extends com.v8.kissanime.gogoanime.animania.animetv.DetailsFragment> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second unbind call is detected.
     */
    private T target;

    /**
     * Creates a new unbinder instances.
     *
     * @param target the view that will be unbound.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only: it clears the fields, then drops the target, and any later call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method is only visible to be overriden and must unbind the views, i.e. nullify them
     * in the provided target.
     *
     * @param target target instance from which the views will be unbound.
     */
    protected void unbind(T target) {
      // Must clear exactly the fields that bind sets above; a field added to one list needs adding
      // to the other.
      target.SmartImage1 = null;
      target.TextView1 = null;
      target.TextView2 = null;
      target.TextView3 = null;
      target.TextView4 = null;
      target.TextView5 = null;
      target.TextView6 = null;
      target.TextView7 = null;
      target.TextView8 = null;
    }
  }
}
