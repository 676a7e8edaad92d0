/*
 * Binds views of the person-position layout to fields of PersonPositionActivity and sends clicks
 * on eight of them to its choice method, using ButterKnife helpers. The constructor finds each
 * view by id under the source view, casts it and stores it in the activity. It also keeps its own
 * reference to each clickable view so that unbind can detach that view's listener later. unbind
 * may run only once: it clears the target reference first, then nulls the activity's fields, then
 * removes every listener.
 */
package com.taldarex.wuye.V2.person_position;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.taldarex.wuye.R;

public class PersonPositionActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, and a null value marks the
   * bindings as already cleared.
   */
  private PersonPositionActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners; three of
   * them (query type, refresh, line) have no matching field in the activity.
   */
  private View personBackView;
  private View organizationView;
  private View personView;
  private View positionTimeView;
  private View queryTypeView;
  private View refreshView;
  private View personIconView;
  private View lineView;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be set
   * or the required views will not be found.
   */
  public PersonPositionActivity_ViewBinding(PersonPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonPositionActivity_ViewBinding(final PersonPositionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string only names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.person_back, "field 'mButton' and method 'choice'");
    target.mButton = Utils.castView(view, R.id.person_back, "field 'mButton'", Button.class);
    personBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches choice once; each handler passes the
    // clicked view, so choice can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    target.mLayoutPersonInfor = Utils.findRequiredViewAsType(source, R.id.ll_person_info, "field 'mLayoutPersonInfor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_organization, "field 'mTvOrganization' and method 'choice'");
    target.mTvOrganization = Utils.castView(view, R.id.tv_organization, "field 'mTvOrganization'", TextView.class);
    organizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'mTvPerson' and method 'choice'");
    target.mTvPerson = Utils.castView(view, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position_time, "field 'mPositionTime' and method 'choice'");
    target.mPositionTime = Utils.castView(view, R.id.tv_position_time, "field 'mPositionTime'", TextView.class);
    positionTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    // The map view and the two layouts are bound as fields only, with no click handler.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.person_map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.show_person_icon, "field 'mImageView' and method 'choice'");
    target.mImageView = Utils.castView(view, R.id.show_person_icon, "field 'mImageView'", ImageView.class);
    personIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    target.mLineLayout = Utils.findRequiredViewAsType(source, R.id.ll_hint_line_layout, "field 'mLineLayout'", LinearLayout.class);
    // Bound only for its click; the view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.person_query_type, "method 'choice'");
    queryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_refresh, "method 'choice'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_line, "method 'choice'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target has been reset.
    PersonPositionActivity target = this.target;
    // A second unbind fails here rather than calling into the view references, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.mLayoutPersonInfor = null;
    target.mTvOrganization = null;
    target.mTvPerson = null;
    target.mPositionTime = null;
    target.mMapView = null;
    target.mImageView = null;
    target.mLineLayout = null;

    // Each anonymous handler holds the activity, so removing the listeners stops the views from
    // keeping the activity reachable.
    personBackView.setOnClickListener(null);
    personBackView = null;
    organizationView.setOnClickListener(null);
    organizationView = null;
    personView.setOnClickListener(null);
    personView = null;
    positionTimeView.setOnClickListener(null);
    positionTimeView = null;
    personIconView.setOnClickListener(null);
    personIconView = null;
    queryTypeView.setOnClickListener(null);
    queryTypeView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
