package com.v8.kissanime.gogoanime.animania.animetv;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.loopj.android.image.SmartImageView;

/**
 * Binds the cover image, title, description and status views of a list row by id.
 */
public class AnimeViewActivity$$ViewBinder<T extends com.v8.kissanime.gogoanime.animania.animetv.AnimeViewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the id is missing from the row layout. The quoted field name appears in
    // that error.
    view = finder.findRequiredView(source, R.id.anime_image, "field 'smartImageView1'");
    target.smartImageView1 = finder.castView(view, R.id.anime_image, "field 'smartImageView1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'TextView1'");
    target.TextView1 = finder.castView(view, R.id.title_view, "field 'TextView1'");
    view = finder.findRequiredView(source, R.id.description_view, "field 'TextView2'");
    target.TextView2 = finder.castView(view, R.id.description_view, "field 'TextView2'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'TextView3'");
    target.TextView3 = finder.castView(view, R.id.status_view, "field 'TextView3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simplifies the development of {@code Unbinder} implementations.
   */
  protected static class InnerUnbinder<T extends com.v8.kissanime.gogoanime.animania.animetv.AnimeViewActivity> implements Unbinder {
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
     * Unbinding twice throws, because target is set to null after the first call.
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
      // Nulling the fields drops the row's references to its child views.
      target.smartImageView1 = null;
      target.TextView1 = null;
      target.TextView2 = null;
      target.TextView3 = null;
    }
  }
}
