/*
 * Holds direct references to the views of the sign-in form layout, so callers can reach them
 * without searching the tree again. inflate builds the layout, looks up each view by id once and
 * hands the views to the constructor, and getRoot returns the outermost RelativeLayout for the
 * caller to place on screen. No data is bound, and the fields do not change after construction.
 */
package app.databinding;

public final class DaldatixFormBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.RelativeLayout rootView;
  public final com.tormevia.nmg.widget.CustomButton submitButton;
  public final android.widget.EditText emailInput;
  public final android.widget.EditText passwordInput;
  public final android.widget.ImageView iconView;
  public final android.widget.RelativeLayout rowFirst;
  public final android.widget.RelativeLayout rowSecond;
  public final android.widget.RelativeLayout rowThird;
  public final android.widget.RelativeLayout rowFourth;
  public final android.widget.RelativeLayout rowFifth;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView errorText;
  public final android.widget.TextView hintText;

  /**
   * Stores the views as given, without checks; a null argument leaves its field null.
   */
  public DaldatixFormBinding(android.widget.RelativeLayout rootView,
      com.tormevia.nmg.widget.CustomButton submitButton,
      android.widget.EditText emailInput, android.widget.EditText passwordInput,
      android.widget.TextView textView10, android.widget.ImageView iconView,
      android.widget.RelativeLayout rowFirst,
      android.widget.RelativeLayout rowSecond,
      android.widget.RelativeLayout rowThird,
      android.widget.RelativeLayout rowFourth,
      android.widget.RelativeLayout rowFifth, android.widget.TextView titleText,
      android.widget.TextView subtitleText, android.widget.TextView errorText,
      android.widget.TextView hintText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.iconView = iconView;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.rowFifth = rowFifth;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.hintText = hintText;
  }

  /** Inflates layout activity_login, the sign-in form. */
  public static DaldatixFormBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned tree is detached and the
    // caller must add getRoot() to an activity or container itself.
    android.view.View root = inflater.inflate(hk.gotrip.mobileapp.R.layout.activity_login, null, false);
    // The root is cast to RelativeLayout, so a layout with a different root type fails here with
    // ClassCastException; each findViewById result is typed by the constructor's parameters, and
    // an id not present in the layout passes null.
    return new DaldatixFormBinding((android.widget.RelativeLayout) root,
        root.findViewById(hk.gotrip.mobileapp.R.id.submit_button),
        root.findViewById(hk.gotrip.mobileapp.R.id.email_input),
        root.findViewById(hk.gotrip.mobileapp.R.id.password_input),
        root.findViewById(hk.gotrip.mobileapp.R.id.text_view10),
        root.findViewById(hk.gotrip.mobileapp.R.id.icon_view),
        root.findViewById(hk.gotrip.mobileapp.R.id.row_first),
        root.findViewById(hk.gotrip.mobileapp.R.id.row_second),
        root.findViewById(hk.gotrip.mobileapp.R.id.row_third),
        root.findViewById(hk.gotrip.mobileapp.R.id.row_fourth),
        root.findViewById(hk.gotrip.mobileapp.R.id.row_fifth),
        root.findViewById(hk.gotrip.mobileapp.R.id.title_text),
        root.findViewById(hk.gotrip.mobileapp.R.id.subtitle_text),
        root.findViewById(hk.gotrip.mobileapp.R.id.error_text),
        root.findViewById(hk.gotrip.mobileapp.R.id.hint_text));
  }

  @Override
  public final android.view.View getRoot() {
    // Returns the same RelativeLayout that inflate cast from the inflated root.
    return rootView;
  }

}
