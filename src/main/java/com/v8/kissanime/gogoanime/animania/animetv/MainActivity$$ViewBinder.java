/*
 * Connects MainActivity's view fields to the views of its layout and later releases them. bind
 * looks up each view by resource ID in source through the Finder, casts it to the field's type and
 * assigns it to the target. It then returns an InnerUnbinder that holds the target. Calling unbind
 * on that object sets every bound field back to null and drops the target, so it works once per
 * bind.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.Linear1, "field 'Linear1'");
    target.Linear1 = finder.castView(view, R.id.Linear1, "field 'Linear1'");
    view = finder.findRequiredView(source, R.id.appbar_uparrow, "field 'AppBarButton1'");
    target.AppBarButton1 = finder.castView(view, R.id.appbar_uparrow, "field 'AppBarButton1'");
    view = finder.findRequiredView(source, R.id.appbar_refresh, "field 'AppBarButton2'");
    target.AppBarButton2 = finder.castView(view, R.id.appbar_refresh, "field 'AppBarButton2'");
    view = finder.findRequiredView(source, R.id.appbar_search, "field 'AppBarButton3'");
    target.AppBarButton3 = finder.castView(view, R.id.appbar_search, "field 'AppBarButton3'");
    view = finder.findRequiredView(source, R.id.listview1, "field 'ListView1'");
    target.ListView1 = finder.castView(view, R.id.listview1, "field 'ListView1'");
    view = finder.findRequiredView(source, R.id.Relative1, "field 'Relative1'");
    target.Relative1 = finder.castView(view, R.id.Relative1, "field 'Relative1'");
    view = finder.findRequiredView(source, R.id.ProgressBar1, "field 'ProgressBar1'");
    target.ProgressBar1 = finder.castView(view, R.id.ProgressBar1, "field 'ProgressBar1'");
    view = finder.findRequiredView(source, R.id.Relative2, "field 'Relative2'");
    target.Relative2 = finder.castView(view, R.id.Relative2, "field 'Relative2'");
    view = finder.findRequiredView(source, R.id.Relative3, "field 'Relative3'");
    target.Relative3 = finder.castView(view, R.id.Relative3, "field 'Relative3'");
    view = finder.findRequiredView(source, R.id.Spinner1, "field 'Spinner1'");
    target.Spinner1 = finder.castView(view, R.id.Spinner1, "field 'Spinner1'");
    view = finder.findRequiredView(source, R.id.Spinner2, "field 'Spinner2'");
    target.Spinner2 = finder.castView(view, R.id.Spinner2, "field 'Spinner2'");
    view = finder.findRequiredView(source, R.id.EditText1, "field 'EditText1'");
    target.EditText1 = finder.castView(view, R.id.EditText1, "field 'EditText1'");
    view = finder.findRequiredView(source, R.id.TextView12, "field 'TextView12'");
    target.TextView12 = finder.castView(view, R.id.TextView12, "field 'TextView12'");
    return unbinder;
  }

  /** The default implementation of {@link Unbinder} for {@link MainActivity}. */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same thirteen fields that bind assigns; a field added to bind has to be cleared
     * here too, or it keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.Linear1 = null;
      target.AppBarButton1 = null;
      target.AppBarButton2 = null;
      target.AppBarButton3 = null;
      target.ListView1 = null;
      target.Relative1 = null;
      target.ProgressBar1 = null;
      target.Relative2 = null;
      target.Relative3 = null;
      target.Spinner1 = null;
      target.Spinner2 = null;
      target.EditText1 = null;
      target.TextView12 = null;
    }
  }

  /**
   * Hook that bind calls first, so a subclass can return its own InnerUnbinder that extends
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
}
