/*
 * Connects Name_Activity to its layout. bind looks up the banner, the name field and the photo
 * view by id and stores them in the activity's fields. It also gives the photo view and the next
 * button click listeners that forward to doFoto and doNext. unbind clears the three stored fields
 * so the activity no longer holds its views.
 */
package girls.es.com.hotvoicecallgirls;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Name_Activity$$ViewBinder<T extends Name_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hueco_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.hueco_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.iv_foto, "field 'iv_foto' and method 'doFoto'");
    target.iv_foto = finder.castView(view, R.id.iv_foto, "field 'iv_foto'");
    // ButterKnife's debouncing listener ignores a click that arrives right after another one, so a
    // quick double tap opens the image picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doFoto(v);
      }
    });
    // The next button is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.iv_next, "method 'doNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.doNext(v);
      }
    });
  }

  /**
   * iv_next is not cleared here because it was never stored in a field.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.et_name = null;
    target.iv_foto = null;
  }
}
