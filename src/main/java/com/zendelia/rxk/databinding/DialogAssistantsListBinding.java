/*
 * Gives typed access to the six required children of the dialog_assistants_list layout, whose root
 * is a ConstraintLayout. The inflate overloads create the tree from that layout and pass it to
 * bind, and bind can also take a tree inflated elsewhere. bind resolves the ids one at a time. At
 * the first miss it stops and throws a NullPointerException naming that id instead of returning a
 * partly filled binding.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class DialogAssistantsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  /**
   * line and line1 are typed as plain View, so bind only needs something with those ids to exist,
   * whatever its widget class; the typed fields fail with ClassCastException when the class does
   * not match.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView okText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public DialogAssistantsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
      @NonNull View line, @NonNull View line1, @NonNull TextView okText,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addText = addText;
    this.line = line;
    this.line1 = line1;
    this.okText = okText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssistantsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so layout_ attributes on the XML
    // root, which need a parent to be read, are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssistantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_assistants_list, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers asking for attachment
    // must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssistantsListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps past the return to the throw, and id still names the last
    // lookup tried, so the error points at the first absent view in this order.
    missingId: {
      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once every child lookup has succeeded.
      return new DialogAssistantsListBinding((ConstraintLayout) rootView, addText, line, line1,
          okText, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
