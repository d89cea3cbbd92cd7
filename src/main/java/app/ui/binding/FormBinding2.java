/*
 * Holds direct references to every child view of one form layout, so callers can reach them
 * without repeated lookups. A caller either calls inflate, which builds the view tree from a
 * layout resource and hands it to bind, or calls bind on a tree it already has. bind looks up all
 * fifty-four children in a fixed order and stops at the first absent one, throwing with its
 * resource name. Otherwise it passes the children to the constructor, which stores each one in a
 * final field. The binding keeps no other state, and getRoot hands back the LinearLayout at the
 * top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. An instance cannot
 * change after construction because every field is final and is set exactly once.
 */
public final class FormBinding2 implements ViewBinding {
  /**
   * Top of the bound tree. bind obtains it by casting the view it was given, so it is that same
   * object rather than the result of a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  /**
   * The EditText fields are numbered in declaration order, which is not the order in which bind
   * finds them or the constructor receives them. editText1 is found first and editText15 last, but
   * editText3 and editText4 are found among the buttons and layouts in between.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final EditText editText7;

  @NonNull
  public final EditText editText8;

  @NonNull
  public final EditText editText9;

  @NonNull
  public final EditText editText10;

  @NonNull
  public final EditText editText11;

  @NonNull
  public final EditText editText12;

  @NonNull
  public final EditText editText13;

  @NonNull
  public final EditText editText14;

  @NonNull
  public final EditText editText15;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat1;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  /**
   * All ten switches are typed SwitchMaterial, so bind's lookups require the layout to declare
   * that class under each of these ids. A view of another class would fail the cast where the
   * lookup result is assigned.
   */
  @NonNull
  public final SwitchMaterial switch1;

  @NonNull
  public final SwitchMaterial switch2;

  @NonNull
  public final SwitchMaterial switch3;

  @NonNull
  public final SwitchMaterial switch4;

  @NonNull
  public final SwitchMaterial switch5;

  @NonNull
  public final SwitchMaterial switch6;

  @NonNull
  public final SwitchMaterial switch7;

  @NonNull
  public final SwitchMaterial switch8;

  @NonNull
  public final SwitchMaterial switch9;

  @NonNull
  public final SwitchMaterial switch10;

  /**
   * These are typed MaterialButton rather than Button, so MaterialButton methods can be called on
   * them without a cast.
   */
  @NonNull
  public final MaterialButton materialButton1;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final MaterialButton materialButton3;

  @NonNull
  public final MaterialButton materialButton4;

  @NonNull
  public final MaterialButton materialButton5;

  @NonNull
  public final MaterialButton materialButton6;

  @NonNull
  public final MaterialButton materialButton7;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final SeekBar seekBar3;

  @NonNull
  public final SeekBar seekBar4;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  public FormBinding2(@NonNull LinearLayout rootLayout, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull Spinner spinner1, @NonNull SwitchMaterial switch1,
      @NonNull SeekBar seekBar1, @NonNull TextView textView1,
      @NonNull MaterialButton materialButton1, @NonNull TableLayout tableLayout,
      @NonNull SeekBar seekBar2, @NonNull TextView textView2, @NonNull Button button1,
      @NonNull EditText editText3, @NonNull LinearLayout linearLayout2, @NonNull Spinner spinner2,
      @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3,
      @NonNull EditText editText4, @NonNull LinearLayoutCompat linearLayoutCompat1,
      @NonNull TextView textView3, @NonNull MaterialButton materialButton4,
      @NonNull MaterialButton materialButton5, @NonNull MaterialButton materialButton6,
      @NonNull MaterialButton materialButton7, @NonNull SeekBar seekBar3,
      @NonNull TextView textView4, @NonNull SeekBar seekBar4, @NonNull TextView textView5,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull EditText editText5,
      @NonNull EditText editText6, @NonNull SwitchMaterial switch2,
      @NonNull SwitchMaterial switch3, @NonNull Button button2, @NonNull TextView textView6,
      @NonNull SwitchMaterial switch4, @NonNull EditText editText7, @NonNull EditText editText8,
      @NonNull SwitchMaterial switch5, @NonNull EditText editText9,
      @NonNull SwitchMaterial switch6, @NonNull SwitchMaterial switch7,
      @NonNull SwitchMaterial switch8, @NonNull EditText editText10,
      @NonNull EditText editText11, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull SwitchMaterial switch9, @NonNull TextView textView7,
      @NonNull EditText editText12, @NonNull EditText editText13, @NonNull EditText editText14,
      @NonNull SwitchMaterial switch10, @NonNull EditText editText15) {
    // Each field is written once and nothing else happens here, so the order of these assignments
    // has no effect.
    this.rootLayout = rootLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText8 = editText8;
    this.editText9 = editText9;
    this.editText10 = editText10;
    this.editText11 = editText11;
    this.editText12 = editText12;
    this.editText13 = editText13;
    this.editText14 = editText14;
    this.editText15 = editText15;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutCompat1 = linearLayoutCompat1;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch5 = switch5;
    this.switch6 = switch6;
    this.switch7 = switch7;
    this.switch8 = switch8;
    this.switch9 = switch9;
    this.switch10 = switch10;
    this.materialButton1 = materialButton1;
    this.materialButton2 = materialButton2;
    this.materialButton3 = materialButton3;
    this.materialButton4 = materialButton4;
    this.materialButton5 = materialButton5;
    this.materialButton6 = materialButton6;
    this.materialButton7 = materialButton7;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
    this.tableLayout = tableLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, which is the view inflate created. When
    // attachToParent was true, this is the new child, not the parent it was added to.
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching. With no parent to generate layout parameters,
   * the root's layout parameters from the XML are not applied until the caller attaches the view
   * somewhere.
   */
  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it. Because attachToRoot
    // is always false here, the inflater returns the inflated view itself rather than the parent.
    View root = inflater.inflate(2131558478, parent, false);
    // Attaching is done by hand after inflation so that root stays the new view in both cases.
    // When attachToParent is false, the caller is responsible for adding the view.
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate adds only view creation and the optional attach; all lookups and the failure path
    // live in bind.
    return bind(root);
  }

  /**
   * Works on any tree that has the expected children, including one inflated elsewhere. The root
   * must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the value that failed.
    missingId: {
      // id is assigned before each lookup rather than after it. That way, on a break it names
      // exactly the view that was not found.
      id = 2131361921;
      // findChildViewById is generic, so its result is cast to EditText at this assignment. A view
      // of another class under this id throws ClassCastException instead of taking the break.
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      // Null means no view below rootView carries this id, and the lookup stops here.
      if (editText1 == null) {
        break missingId;
      }

      id = 2131361960;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131361977;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = 2131361978;
      SwitchMaterial switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = 2131362070;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = 2131362071;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131362099;
      MaterialButton materialButton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton1 == null) {
        break missingId;
      }

      id = 2131362124;
      // Lookups run one at a time in ascending id order. For example, if both spinner1 and
      // tableLayout are absent, only spinner1's id is reported, because the block is left at the
      // first miss.
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = 2131362139;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = 2131362140;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131362165;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131362202;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = 2131362254;
      // Views nested inside this layout are still found from rootView, because the search runs
      // through each child's whole subtree, not just the direct children.
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131362255;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = 2131362268;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = 2131362269;
      MaterialButton materialButton3 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton3 == null) {
        break missingId;
      }

      id = 2131362291;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = 2131362318;
      LinearLayoutCompat linearLayoutCompat1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat1 == null) {
        break missingId;
      }

      id = 2131362319;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131362414;
      MaterialButton materialButton4 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton4 == null) {
        break missingId;
      }

      id = 2131362438;
      MaterialButton materialButton5 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton5 == null) {
        break missingId;
      }

      id = 2131362452;
      MaterialButton materialButton6 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton6 == null) {
        break missingId;
      }

      id = 2131362453;
      MaterialButton materialButton7 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton7 == null) {
        break missingId;
      }

      id = 2131362459;
      SeekBar seekBar3 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar3 == null) {
        break missingId;
      }

      id = 2131362460;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131362461;
      SeekBar seekBar4 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar4 == null) {
        break missingId;
      }

      id = 2131362462;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131362463;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = 2131362493;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = 2131362556;
      EditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = 2131362581;
      SwitchMaterial switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = 2131362582;
      SwitchMaterial switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = 2131362594;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131362670;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131362739;
      SwitchMaterial switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = 2131362929;
      EditText editText7 = ViewBindings.findChildViewById(rootView, id);
      if (editText7 == null) {
        break missingId;
      }

      id = 2131363132;
      EditText editText8 = ViewBindings.findChildViewById(rootView, id);
      if (editText8 == null) {
        break missingId;
      }

      id = 2131363193;
      SwitchMaterial switch5 = ViewBindings.findChildViewById(rootView, id);
      if (switch5 == null) {
        break missingId;
      }

      id = 2131363200;
      EditText editText9 = ViewBindings.findChildViewById(rootView, id);
      if (editText9 == null) {
        break missingId;
      }

      id = 2131363209;
      SwitchMaterial switch6 = ViewBindings.findChildViewById(rootView, id);
      if (switch6 == null) {
        break missingId;
      }

      id = 2131363211;
      SwitchMaterial switch7 = ViewBindings.findChildViewById(rootView, id);
      if (switch7 == null) {
        break missingId;
      }

      id = 2131363212;
      SwitchMaterial switch8 = ViewBindings.findChildViewById(rootView, id);
      if (switch8 == null) {
        break missingId;
      }

      id = 2131363230;
      EditText editText10 = ViewBindings.findChildViewById(rootView, id);
      if (editText10 == null) {
        break missingId;
      }

      id = 2131363294;
      EditText editText11 = ViewBindings.findChildViewById(rootView, id);
      if (editText11 == null) {
        break missingId;
      }

      id = 2131363525;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = 2131363526;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = 2131363527;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = 2131363529;
      SwitchMaterial switch9 = ViewBindings.findChildViewById(rootView, id);
      if (switch9 == null) {
        break missingId;
      }

      id = 2131363538;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131363557;
      EditText editText12 = ViewBindings.findChildViewById(rootView, id);
      if (editText12 == null) {
        break missingId;
      }

      id = 2131363577;
      EditText editText13 = ViewBindings.findChildViewById(rootView, id);
      if (editText13 == null) {
        break missingId;
      }

      id = 2131363582;
      EditText editText14 = ViewBindings.findChildViewById(rootView, id);
      if (editText14 == null) {
        break missingId;
      }

      id = 2131363594;
      SwitchMaterial switch10 = ViewBindings.findChildViewById(rootView, id);
      if (switch10 == null) {
        break missingId;
      }

      id = 2131363597;
      // This is the last lookup; passing this check means all fifty-four children were found.
      EditText editText15 = ViewBindings.findChildViewById(rootView, id);
      if (editText15 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The rootView cast is the
      // only check that the root has the right type.
      return new FormBinding2((LinearLayout) rootView, editText1, editText2, spinner1, switch1,
          seekBar1, textView1, materialButton1, tableLayout, seekBar2, textView2, button1,
          editText3, linearLayout2, spinner2, materialButton2, materialButton3, editText4,
          linearLayoutCompat1, textView3, materialButton4, materialButton5, materialButton6,
          materialButton7, seekBar3, textView4, seekBar4, textView5, linearLayoutCompat2,
          editText5, editText6, switch2, switch3, button2, textView6, switch4, editText7,
          editText8, switch5, editText9, switch6, switch7, switch8, editText10, editText11,
          button3, button4, button5, switch9, textView7, editText12, editText13, editText14,
          switch10, editText15);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message, and it throws Resources.NotFoundException itself if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
