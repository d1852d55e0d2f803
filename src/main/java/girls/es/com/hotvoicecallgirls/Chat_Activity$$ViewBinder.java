/*
 * Connects the views of a Chat_Activity to its fields and wires its one click handler. bind looks
 * up each required view by ID in the given source, casts it to the field's type and assigns it.
 * The description strings only label a lookup or cast failure. unbind clears the same eight fields
 * so the activity no longer holds its views.
 */
package girls.es.com.hotvoicecallgirls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Chat_Activity$$ViewBinder<T extends Chat_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hueco_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.hueco_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_foto1, "field 'iv_foto1'");
    target.iv_foto1 = finder.castView(view, R.id.iv_foto1, "field 'iv_foto1'");
    // The same looked-up view both fills iv_foto2 and gets the click listener, so the field and
    // the handler always refer to one view.
    view = finder.findRequiredView(source, R.id.iv_foto2, "field 'iv_foto2' and method 'doFoto'");
    target.iv_foto2 = finder.castView(view, R.id.iv_foto2, "field 'iv_foto2'");
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // one burst of taps starts doFoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doFoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ausente1, "field 'iv_ausente1'");
    target.iv_ausente1 = finder.castView(view, R.id.iv_ausente1, "field 'iv_ausente1'");
    view = finder.findRequiredView(source, R.id.iv_record, "field 'iv_record'");
    target.iv_record = finder.castView(view, R.id.iv_record, "field 'iv_record'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'");
    target.tv_name1 = finder.castView(view, R.id.tv_name1, "field 'tv_name1'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'");
    target.tv_name2 = finder.castView(view, R.id.tv_name2, "field 'tv_name2'");
    view = finder.findRequiredView(source, R.id.tv_rec, "field 'tv_rec'");
    target.tv_rec = finder.castView(view, R.id.tv_rec, "field 'tv_rec'");
  }

  /**
   * Clears every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.iv_foto1 = null;
    target.iv_foto2 = null;
    target.iv_ausente1 = null;
    target.iv_record = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_rec = null;
  }
}
