/*
 * Connects Seleccion_Activity to its layout. bind stores the banner container in the activity's
 * banner field. It then looks up the nine choice views iv_p1 to iv_p9 and gives each one a
 * debounced click listener that calls the matching dop1 to dop9 method. A missing view makes
 * findRequiredView fail, so the layout must contain all ten ids. unbind clears only the banner
 * field.
 */
package girls.es.com.hotvoicecallgirls;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Seleccion_Activity$$ViewBinder<T extends Seleccion_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hueco_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.hueco_banner, "field 'banner'");
    // Each choice view is looked up only to attach its listener; none is kept in a field, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_p1, "method 'dop1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop1(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p2, "method 'dop2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p3, "method 'dop3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop3(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p4, "method 'dop4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop4(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p5, "method 'dop5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop5(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p6, "method 'dop6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop6(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p7, "method 'dop7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop7(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p8, "method 'dop8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop8(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p9, "method 'dop9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.dop9(v);
      }
    });
  }

  /**
   * Only the banner was stored, so it is the only field to clear.
   */
  @Override public void unbind(T target) {
    target.banner = null;
  }
}
