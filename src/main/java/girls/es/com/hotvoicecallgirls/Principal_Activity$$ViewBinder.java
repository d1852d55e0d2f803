/*
 * Connects Principal_Activity to its layout: it stores the banner container in the activity's
 * field and forwards start-button clicks to doStart. unbind clears the banner field.
 */
package girls.es.com.hotvoicecallgirls;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Principal_Activity$$ViewBinder<T extends Principal_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hueco_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.hueco_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_start, "method 'doStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doStart(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.banner = null;
  }
}
