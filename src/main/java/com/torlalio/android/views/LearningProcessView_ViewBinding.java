/*
 * Binds a LearningProcessView to the views in its layout and wires its eight step containers to
 * the view's onClick. The constructor looks up eight title text views and eight status images by
 * resource id and stores them straight into the target's fields. It then finds each step
 * container, keeps it in a field of this binding and attaches a click listener that forwards to
 * target.onClick. unbind reverses all of this once: it clears the target's fields, detaches every
 * container listener and drops the references, so the binding cannot be used again afterwards.
 */
package com.torlalio.android.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class LearningProcessView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private LearningProcessView target;

  /**
   * The container references are held here rather than on the target so that unbind can later
   * remove the listeners it attached.
   */
  private View step1Container;

  private View step2Container;

  private View step3Container;

  private View step4Container;

  private View step5Container;

  private View step6Container;

  private View step7Container;

  private View step8Container;

  @UiThread
  public LearningProcessView_ViewBinding(LearningProcessView target) {
    // Uses the target itself as the view tree to search, which fits when the target is the layout
    // root that holds all the ids.
    this(target, target);
  }

  @UiThread
  public LearningProcessView_ViewBinding(LearningProcessView target, View source) {
    this.target = target;

    // Reused for each container in turn; its value only matters until that container's field and
    // listener are set.
    View view;
    // Each lookup raises an error naming the quoted field if the id is absent or the view is not
    // an AppCompatTextView. A layout that lacks any of the sixteen views therefore fails here at
    // bind time instead of leaving a null field.
    target.mTvStep1Title = Utils.findRequiredViewAsType(source, R.id.step1Title, "field 'mTvStep1Title'", AppCompatTextView.class);
    target.mTvStep2Title = Utils.findRequiredViewAsType(source, R.id.step2Title, "field 'mTvStep2Title'", AppCompatTextView.class);
    target.mTvStep3Title = Utils.findRequiredViewAsType(source, R.id.step3Title, "field 'mTvStep3Title'", AppCompatTextView.class);
    target.mTvStep4Title = Utils.findRequiredViewAsType(source, R.id.step4Title, "field 'mTvStep4Title'", AppCompatTextView.class);
    target.mTvStep5Title = Utils.findRequiredViewAsType(source, R.id.step5Title, "field 'mTvStep5Title'", AppCompatTextView.class);
    target.mTvStep6Title = Utils.findRequiredViewAsType(source, R.id.step6Title, "field 'mTvStep6Title'", AppCompatTextView.class);
    target.mTvStep7Title = Utils.findRequiredViewAsType(source, R.id.step7Title, "field 'mTvStep7Title'", AppCompatTextView.class);
    target.mTvStep8Title = Utils.findRequiredViewAsType(source, R.id.step8Title, "field 'mTvStep8Title'", AppCompatTextView.class);
    target.mIvStep1StatusImage = Utils.findRequiredViewAsType(source, R.id.step1StatusImage, "field 'mIvStep1StatusImage'", AppCompatImageView.class);
    target.mIvStep2StatusImage = Utils.findRequiredViewAsType(source, R.id.step2StatusImage, "field 'mIvStep2StatusImage'", AppCompatImageView.class);
    target.mIvStep3StatusImage = Utils.findRequiredViewAsType(source, R.id.step3StatusImage, "field 'mIvStep3StatusImage'", AppCompatImageView.class);
    target.mIvStep4StatusImage = Utils.findRequiredViewAsType(source, R.id.step4StatusImage, "field 'mIvStep4StatusImage'", AppCompatImageView.class);
    target.mIvStep5StatusImage = Utils.findRequiredViewAsType(source, R.id.step5StatusImage, "field 'mIvStep5StatusImage'", AppCompatImageView.class);
    target.mIvStep6StatusImage = Utils.findRequiredViewAsType(source, R.id.step6StatusImage, "field 'mIvStep6StatusImage'", AppCompatImageView.class);
    target.mIvStep7StatusImage = Utils.findRequiredViewAsType(source, R.id.step7StatusImage, "field 'mIvStep7StatusImage'", AppCompatImageView.class);
    target.mIvStep8StatusImage = Utils.findRequiredViewAsType(source, R.id.step8StatusImage, "field 'mIvStep8StatusImage'", AppCompatImageView.class);
    // The description names the method rather than a field because this view is looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.step1Container, "method 'onClick'");
    step1Container = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one, so rapid taps do not reach onClick twice. All eight containers share the one
    // target method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step2Container, "method 'onClick'");
    step2Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step3Container, "method 'onClick'");
    step3Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step4Container, "method 'onClick'");
    step4Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step5Container, "method 'onClick'");
    step5Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step6Container, "method 'onClick'");
    step6Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step7Container, "method 'onClick'");
    step7Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step8Container, "method 'onClick'");
    step8Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningProcessView target = this.target;
    // Clearing this.target before touching any views makes a repeated call throw here rather than
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the target's hold on the bound views.
    target.mTvStep1Title = null;
    target.mTvStep2Title = null;
    target.mTvStep3Title = null;
    target.mTvStep4Title = null;
    target.mTvStep5Title = null;
    target.mTvStep6Title = null;
    target.mTvStep7Title = null;
    target.mTvStep8Title = null;
    target.mIvStep1StatusImage = null;
    target.mIvStep2StatusImage = null;
    target.mIvStep3StatusImage = null;
    target.mIvStep4StatusImage = null;
    target.mIvStep5StatusImage = null;
    target.mIvStep6StatusImage = null;
    target.mIvStep7StatusImage = null;
    target.mIvStep8StatusImage = null;

    // Removing each listener drops the anonymous class that references the target, so the
    // containers no longer keep the target reachable.
    step1Container.setOnClickListener(null);
    step1Container = null;
    step2Container.setOnClickListener(null);
    step2Container = null;
    step3Container.setOnClickListener(null);
    step3Container = null;
    step4Container.setOnClickListener(null);
    step4Container = null;
    step5Container.setOnClickListener(null);
    step5Container = null;
    step6Container.setOnClickListener(null);
    step6Container = null;
    step7Container.setOnClickListener(null);
    step7Container = null;
    step8Container.setOnClickListener(null);
    step8Container = null;
  }
}
