package com.v8.kissanime.gogoanime.animania.animetv;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the tab layout, the pager and the four appbar buttons of AnimeActivity by id.
 */
public class AnimeActivity$$ViewBinder<T extends com.v8.kissanime.gogoanime.animania.animetv.AnimeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout. The quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    // castView fails if the view found is not of the field's type.
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.appbar_favorite2, "field 'Favorite2'");
    target.Favorite2 = finder.castView(view, R.id.appbar_favorite2, "field 'Favorite2'");
    view = finder.findRequiredView(source, R.id.appbar_uparrow2, "field 'Uparrow2'");
    target.Uparrow2 = finder.castView(view, R.id.appbar_uparrow2, "field 'Uparrow2'");
    view = finder.findRequiredView(source, R.id.appbar_refresh2, "field 'Refresh2'");
    target.Refresh2 = finder.castView(view, R.id.appbar_refresh2, "field 'Refresh2'");
    view = finder.findRequiredView(source, R.id.appbar_exchange2, "field 'Exchange2'");
    target.Exchange2 = finder.castView(view, R.id.appbar_exchange2, "field 'Exchange2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simplifies the development of {@code Unbinder} implementations.
   */
  protected static class InnerUnbinder<T extends com.v8.kissanime.gogoanime.animania.animetv.AnimeActivity> implements Unbinder {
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
     * A second unbind throws, because target is cleared after the first.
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
      // Clearing the fields lets the activity drop its references to the views.
      target.tabLayout = null;
      target.viewPager = null;
      target.Favorite2 = null;
      target.Uparrow2 = null;
      target.Refresh2 = null;
      target.Exchange2 = null;
    }
  }
}
