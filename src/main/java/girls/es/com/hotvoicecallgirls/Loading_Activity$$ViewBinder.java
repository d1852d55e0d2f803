/*
 * Looks up the banner layout and the iv_anim image in source and stores them in a
 * Loading_Activity's fields, failing with the given description if either is missing. unbind sets
 * both fields back to null.
 */
package girls.es.com.hotvoicecallgirls;

import android.view.View;

import butterknife.ButterKnife;

public class Loading_Activity$$ViewBinder<T extends Loading_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hueco_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.hueco_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_anim, "field 'iv_anim'");
    target.iv_anim = finder.castView(view, R.id.iv_anim, "field 'iv_anim'");
  }

  @Override public void unbind(T target) {
    target.banner = null;
    target.iv_anim = null;
  }
}
