/*
 * Connects a Disponibles_Activity to its views and click handlers, and later releases those views.
 * bind looks up each id in source through the finder and casts it into the matching field. It also
 * attaches debounced click listeners to the three chat icons, which forward to doChat1, doChat2
 * and doChat3. unbind sets the same nineteen fields back to null. bind must run before the
 * activity reads any bound field.
 */
package girls.es.com.hotvoicecallgirls;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder fill any subclass of Disponibles_Activity, because it only
 * touches fields that class declares with package access.
 */
public class Disponibles_Activity$$ViewBinder<T extends Disponibles_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it. The string passed with each
   * lookup describes the field or method, and findRequiredView or castView use it in the error
   * they raise when the id is absent or the view has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // hueco_banner fills the LinearLayout banner, which onCreate hands to showBanner right after
    // binding.
    view = finder.findRequiredView(source, R.id.hueco_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.hueco_banner, "field 'banner'");
    // Each of the three rows has four text views. pickGirls writes the name and status ones, and
    // resizeTexts scales all twelve.
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'");
    target.tv_name1 = finder.castView(view, R.id.tv_name1, "field 'tv_name1'");
    view = finder.findRequiredView(source, R.id.tv_status1, "field 'tv_status1'");
    target.tv_status1 = finder.castView(view, R.id.tv_status1, "field 'tv_status1'");
    view = finder.findRequiredView(source, R.id.tv_tname1, "field 'tv_tname1'");
    target.tv_tname1 = finder.castView(view, R.id.tv_tname1, "field 'tv_tname1'");
    view = finder.findRequiredView(source, R.id.tv_tstatus1, "field 'tv_tstatus1'");
    target.tv_tstatus1 = finder.castView(view, R.id.tv_tstatus1, "field 'tv_tstatus1'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'");
    target.tv_name2 = finder.castView(view, R.id.tv_name2, "field 'tv_name2'");
    view = finder.findRequiredView(source, R.id.tv_status2, "field 'tv_status2'");
    target.tv_status2 = finder.castView(view, R.id.tv_status2, "field 'tv_status2'");
    view = finder.findRequiredView(source, R.id.tv_tname2, "field 'tv_tname2'");
    target.tv_tname2 = finder.castView(view, R.id.tv_tname2, "field 'tv_tname2'");
    view = finder.findRequiredView(source, R.id.tv_tstatus2, "field 'tv_tstatus2'");
    target.tv_tstatus2 = finder.castView(view, R.id.tv_tstatus2, "field 'tv_tstatus2'");
    view = finder.findRequiredView(source, R.id.tv_name3, "field 'tv_name3'");
    target.tv_name3 = finder.castView(view, R.id.tv_name3, "field 'tv_name3'");
    view = finder.findRequiredView(source, R.id.tv_status3, "field 'tv_status3'");
    target.tv_status3 = finder.castView(view, R.id.tv_status3, "field 'tv_status3'");
    view = finder.findRequiredView(source, R.id.tv_tname3, "field 'tv_tname3'");
    target.tv_tname3 = finder.castView(view, R.id.tv_tname3, "field 'tv_tname3'");
    view = finder.findRequiredView(source, R.id.tv_tstatus3, "field 'tv_tstatus3'");
    target.tv_tstatus3 = finder.castView(view, R.id.tv_tstatus3, "field 'tv_tstatus3'");
    // The three photo views receive the image resource of the profile picked for each row.
    view = finder.findRequiredView(source, R.id.iv_foto1, "field 'iv_foto1'");
    target.iv_foto1 = finder.castView(view, R.id.iv_foto1, "field 'iv_foto1'");
    view = finder.findRequiredView(source, R.id.iv_foto2, "field 'iv_foto2'");
    target.iv_foto2 = finder.castView(view, R.id.iv_foto2, "field 'iv_foto2'");
    view = finder.findRequiredView(source, R.id.iv_foto3, "field 'iv_foto3'");
    target.iv_foto3 = finder.castView(view, R.id.iv_foto3, "field 'iv_foto3'");
    // The ausente images are the per-row markers that pickGirls hides and then shows again for the
    // one row it marks Missing.
    view = finder.findRequiredView(source, R.id.iv_ausente1, "field 'iv_ausente1'");
    target.iv_ausente1 = finder.castView(view, R.id.iv_ausente1, "field 'iv_ausente1'");
    view = finder.findRequiredView(source, R.id.iv_ausente2, "field 'iv_ausente2'");
    target.iv_ausente2 = finder.castView(view, R.id.iv_ausente2, "field 'iv_ausente2'");
    view = finder.findRequiredView(source, R.id.iv_ausente3, "field 'iv_ausente3'");
    target.iv_ausente3 = finder.castView(view, R.id.iv_ausente3, "field 'iv_ausente3'");
    // The chat icons are not stored in fields and only receive listeners.
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap calls doChat1
    // once instead of starting Chat_Activity twice.
    view = finder.findRequiredView(source, R.id.iv_chat1, "method 'doChat1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.doChat1(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat2, "method 'doChat2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.doChat2(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat3, "method 'doChat3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.doChat3(clicked);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity stops holding its views. Any of these fields
   * read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.tv_name1 = null;
    target.tv_status1 = null;
    target.tv_tname1 = null;
    target.tv_tstatus1 = null;
    target.tv_name2 = null;
    target.tv_status2 = null;
    target.tv_tname2 = null;
    target.tv_tstatus2 = null;
    target.tv_name3 = null;
    target.tv_status3 = null;
    target.tv_tname3 = null;
    target.tv_tstatus3 = null;
    target.iv_foto1 = null;
    target.iv_foto2 = null;
    target.iv_foto3 = null;
    target.iv_ausente1 = null;
    target.iv_ausente2 = null;
    target.iv_ausente3 = null;
  }
}
